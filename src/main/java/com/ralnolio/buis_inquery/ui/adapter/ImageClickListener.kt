/*
 * Opens PhotoViewActivity for a tapped chat image. It passes the URL of the first entry in the
 * target's imageInfoArray and whether the message is the user's own.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.content.Intent
import android.view.View
import com.vellalor.im.widget.tencentim.component.photoview.PhotoViewActivity
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_inquery.bean.ImageInfoArray

internal class ImageClickListener(private val target: ChatRecordImageTarget) : View.OnClickListener {

    override fun onClick(view: View?) {
        StatisticHelper.viewOnClick(view)
        val intent = Intent(target.adapter.context, PhotoViewActivity::class.java)
        // The first element must be an ImageInfoArray; an empty list throws
        // IndexOutOfBoundsException.
        intent.putExtra("image_url", (target.imageInfoArray[0] as ImageInfoArray).url)
        intent.putExtra("self_message", target.isSelf)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        target.adapter.context.startActivity(intent)
    }
}
