/*
 * Shows a home-screen popup image described by a DialogDto and reports load, click and close
 * events to the tracking service. onNewInstance stores the DTO in the fragment arguments as a
 * Serializable. convertView restores it into data, loads the picture with Glide and wires the
 * image and close areas. Tapping the image routes according to redirectType, then dismisses.
 */
package com.vellalor.buis_main.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.vellalor.buis_main.R
import com.vellalor.buis_main.bean.DialogDto
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.router.RouterSdk
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder

class HomeImageDialog : BaseDialogFragment() {
    private var data: DialogDto? = null

    companion object {
        const val DATADTO = "DATADTO"

        /**
         * With null data the bundle stays empty, so data stays null; Glide then shows the
         * placeholder, and tapping navigates nowhere.
         */
        fun onNewInstance(data: DialogDto?): HomeImageDialog {
            val bundle = Bundle().apply {
                if (data != null) {
                    putSerializable(DATADTO, data)
                }
            }
            return HomeImageDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun intLayoutId(): Int = R.layout.main_home_dialog

    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        val ivDialgoImg: ImageView = holder.getView(R.id.ivHomeDialog)
        val rlCloseDialog: RelativeLayout = holder.getView(R.id.rlCloseDialog)
        arguments?.let {
            val serializable = it.getSerializable(DATADTO)
            // The cast relies on onNewInstance being the only writer of this key, and it always
            // stores a DialogDto there.
            if (serializable != null) data = serializable as DialogDto
        }
        Glide.with(this).load(data?.linkPic).placeholder(R.drawable.ui_default).into(ivDialgoImg)

        val map = mutableMapOf<String, Any?>()
        map["popupid"] = data?.popupWindowNumber
        map["popupname"] = data?.jobComment

        // mutableMapOf returns a LinkedHashMap, which is a HashMap subclass, so the cast holds.
        // The same map is reused for the click event, and this load event fires on every
        // convertView call.
        TrackProvider.getDebugService().onCommonEvent("APP_POPUP", "loadPopup", "CLICK", map as HashMap<String, Any?>)
        ivDialgoImg.setOnClickListener {
            // Type 1 navigates the trimmed path as an in-app route, and type 3 opens the path in
            // the web view. Any other value, or null, skips navigation but still tracks and
            // dismisses.
            when (data?.redirectType) {
                1 -> {
                    RouterSdk.getInstance().navigation(data?.path?.trim())
                }
                3 -> {
                    RouterSdk.getInstance().navigationWeb("/web/webview", data?.path)
                }
            }
            TrackProvider.getDebugService().onCommonEvent("APP_POPUP", "clickPopup", "CLICK", map)
            dismissAllowingStateLoss()
        }
        rlCloseDialog.setOnClickListener {
            // Unlike dismiss, dismissAllowingStateLoss does not throw after onSaveInstanceState.
            // The close event carries an empty map.
            dismissAllowingStateLoss()
            val closeMap = mutableMapOf<String, Any?>()
            TrackProvider.getDebugService().onCommonEvent("APP_POPUP", "closePopup", "CLICK", closeMap as HashMap<String, Any?>)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
