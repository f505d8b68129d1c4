/*
 * Shows a home popup built from a DialogDto that onNewInstance stores in the arguments under
 * DATADTO. When the view is bound, convertView reads the DTO into data, fills the picture, title
 * and button text, and reports loadPopup with the popup number and job comment. The button and the
 * picture share one click path: route by redirectType, report clickPopup, then dismiss. The close
 * area dismisses and reports closePopup.
 */
package com.vellalor.buis_main.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.vellalor.buis_main.R
import com.vellalor.buis_main.bean.DialogDto
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.router.RouterSdk
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.tc.yjk.StatisticHelper


class HomeTextDialog : BaseDialogFragment() {

    override fun intLayoutId(): Int {
        return R.layout.main_text_dialog
    }
    /**
     * Stays null until convertView finds a DTO; later reads use safe calls, so a missing DTO gives
     * null texts and no navigation.
     */
    private var data: DialogDto? = null

    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        val linkPic = holder.getView<ImageView>(R.id.ivHomeDialog)
        val btnHomeDialog = holder.getView<TextView>(R.id.tvButton)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val rlCloseDialog = holder.getView<RelativeLayout>(R.id.rlCloseDialog)
        if (arguments != null) {
            // Keep the current data when no DTO was passed in the arguments
            val serializable = arguments!!.getSerializable(DATADTO)
            if (serializable != null) {
                data = serializable as DialogDto
            }
        }
        Glide.with(this).load(data?.linkPic).placeholder(R.drawable.ui_default).into(linkPic)
        btnHomeDialog.text = data?.buttonText
        tvTitle.text = data?.text
        // Built once per bind and captured by both click listeners, so loadPopup and clickPopup
        // carry the same popupid and popupname. mutableMapOf returns a LinkedHashMap, a HashMap
        // subclass, so the casts succeed.
        var params: MutableMap<String?, Any?> = mutableMapOf()
        params.put("popupid", data?.popupWindowNumber)
        params.put("popupname", data?.jobComment)
        TrackProvider.getDebugService()
            .onCommonEvent("APP_POPUP", "loadPopup", "CLICK", params as HashMap<String?, Any?>)

        btnHomeDialog.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            // Only redirectType 1 and 3 navigate: 1 passes path to the router, 3 opens it through
            // the /web/webview route. Any other value, or null data, still logs the click and
            // dismisses.
            when {
                data?.redirectType == 1 -> {
                    RouterSdk.getInstance().navigation(data?.path)
                }
                data?.redirectType == 3 -> {
                    RouterSdk.getInstance().navigationWeb("/web/webview", data?.path)

                }
            }
            TrackProvider.getDebugService()
                .onCommonEvent("APP_POPUP", "clickPopup", "CLICK", params as HashMap<String?, Any?>)
            dismissAllowingStateLoss()
        }

        // A tap on the picture counts as a popup click.
        linkPic.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            when {
                data?.redirectType == 1 -> {
                    RouterSdk.getInstance().navigation(data?.path)
                }
                data?.redirectType == 3 -> {
                    RouterSdk.getInstance().navigationWeb("/web/webview", data?.path)
                }
            }
            TrackProvider.getDebugService()
                .onCommonEvent("APP_POPUP", "clickPopup", "CLICK", params as HashMap<String?, Any?>)
            dismissAllowingStateLoss()
        }

        rlCloseDialog.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            dismissAllowingStateLoss()

            // Shadows the outer params, so closePopup is sent with no popup id or name.
            var params: MutableMap<String?, Any?> = mutableMapOf()
            TrackProvider.getDebugService()
                .onCommonEvent("APP_POPUP", "closePopup", "CLICK", params as HashMap<String?, Any?>)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DATADTO = "DATADTO"


        /**
         * With null data the bundle stays empty, so convertView leaves data null.
         */
        fun onNewInstance(data: DialogDto?): HomeTextDialog {
            val args = Bundle()
            if (data != null)
                args.putSerializable(DATADTO, data)
            val dialog = HomeTextDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
