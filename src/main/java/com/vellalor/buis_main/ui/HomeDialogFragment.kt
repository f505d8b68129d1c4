/*
 * Shows a home-page advertisement popup built from a ResourceDto. convertView loads the ad image
 * into the layout and reports a load event. It then wires a tap on the image to navigation and the
 * close button to dismissal, and each of these reports its own event. All three event payloads
 * pick ad_url the same way, so the in-app link wins over the H5 link whenever both are non-empty.
 */
package com.vellalor.buis_main.ui

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.vellalor.buis_main.R
import com.vellalor.buis_main.bean.ResourceDto
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.router.RouterSdk
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder

/**
 * @描述: 首页弹窗广告
 *
 */
class HomeDialogFragment(val data: ResourceDto = ResourceDto()) : BaseDialogFragment() {

    override fun intLayoutId() = R.layout.main_home_dialog

    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        val ivHomeDialog =
            holder.getView<ImageView>(R.id.ivHomeDialog)
        val rlCloseDialog =
            holder.getView<RelativeLayout>(R.id.rlCloseDialog)
        Glide.with(this@HomeDialogFragment).load(data.resourceUrls)
            .into(ivHomeDialog)
        // Keys are set in order, so a non-empty jumpUrlInApp overwrites the H5 value: H5 "a" and
        // app "b" give ad_url "b", and if both are empty the map holds only ad_type.
        val hashMap: MutableMap<String, Any?> = LinkedHashMap()
        hashMap["ad_type"] = "广告弹窗"
        if (!TextUtils.isEmpty(data?.jumpUrlInH5)) {
            hashMap["ad_url"] = data?.jumpUrlInH5
        }
        if (!TextUtils.isEmpty(data?.jumpUrlInApp)) {
            hashMap["ad_url"] = data?.jumpUrlInApp
        }
        // The cast holds because a LinkedHashMap is a HashMap.
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "loadHomePageAd", "CLICK", hashMap as HashMap<String, Any?>)

        ivHomeDialog?.setOnClickListener {
            // The H5 page opens only when the in-app link is null or empty.
            if (data != null && data?.jumpUrlInH5 != null && TextUtils.isEmpty(data?.jumpUrlInApp)) {
                RouterSdk.getInstance().navigationWeb("/web/webview", data?.jumpUrlInH5)
            }
            // With both links set, only the in-app route is opened.
            if (data != null && data?.jumpUrlInApp != null) {
                RouterSdk.getInstance().navigation(data?.jumpUrlInApp)
            }

            // Same ad_url choice as the load event, but without ad_type.
            val hashMap: MutableMap<String, Any?> = LinkedHashMap()
            if (!TextUtils.isEmpty(data?.jumpUrlInH5)) {
                hashMap["ad_url"] = data?.jumpUrlInH5
            }
            if (!TextUtils.isEmpty(data?.jumpUrlInApp)) {
                hashMap["ad_url"] = data?.jumpUrlInApp
            }
            TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickHomePageAd", "CLICK", hashMap as HashMap<String, Any?>)
        }

        rlCloseDialog?.setOnClickListener{
            // Unlike dismiss, this does not throw if the fragment's state has already been saved.
            dismissAllowingStateLoss()

            val hashMap: MutableMap<String, Any?> = LinkedHashMap()
            if (!TextUtils.isEmpty(data?.jumpUrlInH5)) {
                hashMap["ad_url"] = data?.jumpUrlInH5
            }
            if (!TextUtils.isEmpty(data?.jumpUrlInApp)) {
                hashMap["ad_url"] = data?.jumpUrlInApp
            }
            TrackProvider.getDebugService().onCommonEvent("APP_HOME", "closeHomePageAd", "CLICK", hashMap as HashMap<String, Any?>)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
