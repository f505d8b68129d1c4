/*
 * Opens PhotoViewActivity for a tapped image in a BaseQuickAdapter list. The URL is the first
 * destructured component of the item, passed along with the isSelf flag given at construction.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.vellalor.im.widget.tencentim.bean.CustomInfoImgBean
import com.vellalor.im.widget.tencentim.component.photoview.PhotoViewActivity
import com.vellalor.util.AppUtils

internal class PhotoItemClickListener(private val isSelf: Boolean) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val (url) = adapter.getItem(position) as CustomInfoImgBean
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK below is
        // needed to start an activity from a non-activity context.
        val intent = Intent(AppUtils.getApplication(), PhotoViewActivity::class.java)
        intent.putExtra("image_url", url)
        intent.putExtra("self_message", isSelf)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppUtils.getApplication().startActivity(intent)
    }
}
