/*
 * Feeds a banner carousel with ResourceDto items: onCreateHolder inflates one item view per page,
 * and onBindView loads each item's image and attaches a click listener. A click opens an in-app
 * route or a web page, optionally behind a login prompt, and then reports a click event with the
 * banner's title and target. Each method, and the holder's image property, times its own work and
 * prints a line when that work takes more than 500 ms.
 */
package com.vellalor.ihome.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.ihome.GlideManager
import com.vellalor.ihome.R
import com.vellalor.ihome.model.ResourceDto
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.router.RouterSdk
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * The context is kept for image loading and for starting the login flow in click handlers. The
 * data list goes straight to BannerAdapter.
 */
class YouthBannerImageAdapter(
    private var context: Context,
    data: List<ResourceDto>
) :
    BannerAdapter<ResourceDto, YouthBannerImageAdapter.YouthBannerImageViewHolder>(
        data
    ) {
    /**
     * parent is force-unwrapped, so a null parent throws. The layout must contain the bannerBg
     * view that the holder looks up.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): YouthBannerImageViewHolder {
        val startTime = System.currentTimeMillis()
        val holder = YouthBannerImageViewHolder(
            BannerUtils.getView(
                parent!!,
                R.layout.home_multi_banner_item_view
            )
        )
        val endTime = System.currentTimeMillis()
        val spendTime = endTime - startTime
        // A line is printed only when the duration is over 500 ms. For example, 620 ms prints and
        // 500 ms does not.
        if (spendTime > 500) {
            println("com/vellalor/ihome/adapter/YouthBannerImageAdapter/onCreateHolder --> execution time : (${spendTime}ms)")
        }
        return holder
    }

    override fun onBindView(
        holder: YouthBannerImageViewHolder?,
        data: ResourceDto?,
        position: Int,
        size: Int
    ) {
        val startTime = System.currentTimeMillis()
        val ivBannerBg = holder!!.ivBannerBg
        // A null item still loads, with an empty string as the URL and ui_default passed as the
        // default image.
        GlideManager.applyImage(
            context,
            R.drawable.ui_default,
            data?.resourceUrls ?: "",
            ivBannerBg
        )
        // A new listener is set on every bind and replaces the earlier one, so a recycled holder
        // always acts on the item now bound to it.
        ivBannerBg.setOnClickListener(View.OnClickListener { view ->
            val start = System.currentTimeMillis()
            StatisticHelper.viewOnClick(view)

            // This web branch runs only when jumpUrlInApp is null or empty, so an in-app route
            // takes precedence. When both URLs are set, only the next block navigates.
            data?.jumpUrlInH5?.takeIf { TextUtils.isEmpty(data?.jumpUrlInApp) }?.let {
                // A needLogin of 1 holds navigation until login succeeds. Any other value,
                // including null, navigates at once.
                if (data?.needLogin == 1) {
                    LoginRouter.getLoginService()
                        .doLoginFun(context, object : LoginService.ILoginCallBack {
                            override fun onLoginSuccess() {
                                RouterSdk.getInstance()
                                    .navigationWeb("/web/webview", data?.jumpUrlInH5)
                            }

                            // Cancelling login leaves the user on the banner without navigating.
                            override fun onLoginCancel() {
                            }
                        })
                } else {
                    RouterSdk.getInstance()
                        .navigationWeb("/web/webview", data?.jumpUrlInH5)
                }
            }

            // This block runs when jumpUrlInApp is non-empty, which is exactly when the web branch
            // above was skipped, so a click triggers at most one navigation.
            data?.jumpUrlInApp?.takeIf { it.isNotEmpty() }?.let {
                if (data?.needLogin == 1) {
                    LoginRouter.getLoginService()
                        .doLoginFun(context, object : LoginService.ILoginCallBack {
                            override fun onLoginSuccess() {
                                RouterSdk.getInstance()
                                    .navigation(data?.jumpUrlInApp)
                            }

                            override fun onLoginCancel() {
                            }
                        })
                } else {
                    RouterSdk.getInstance()
                        .navigation(data?.jumpUrlInApp)
                }
            }

            // The tracking event is sent on every click, whatever the login outcome. If both URLs
            // are set, for example H5 "a" and app "b", banner_url ends as "b" because the app
            // check runs second.
            val params: HashMap<String, Any?> = HashMap()
            params["banner_title"] = data?.resourceTitle
            if (!TextUtils.isEmpty(data?.jumpUrlInH5)) {
                params["banner_url"] = data?.jumpUrlInH5
            }

            if (!TextUtils.isEmpty(data?.jumpUrlInApp)) {
                params["banner_url"] = data?.jumpUrlInApp
            }

            TrackProvider.getDebugService().onCommonEvent(
                "APP_HOME",
                "clickBanner",
                "CLICK",
                params
            )
            val end = System.currentTimeMillis()
            val spend = end - start
            if (spend > 500) {
                println("com/vellalor/ihome/adapter/YouthBannerImageAdapter\$onBindView\$1/onClick --> execution time : (${spend}ms)")
            }
        })
        val endTime = System.currentTimeMillis()
        val spendTime = endTime - startTime
        if (spendTime > 500) {
            println("com/vellalor/ihome/adapter/YouthBannerImageAdapter/onBindView --> execution time : (${spendTime}ms)")
        }
    }

    /**
     * The holder is an inner class, so it can reach the adapter's members. Its image view is
     * looked up once, when the holder is built.
     */
    inner class YouthBannerImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
        * banner 中的图片
        */
        var ivBannerBg: ImageView = view.findViewById(R.id.bannerBg)
            get() {
                // Reading or writing the image view only swaps a field reference, and both are
                // timed against the same 500 ms threshold.
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val spendTime = endTime - startTime
                if (spendTime > 500) {
                    println("com/vellalor/ihome/adapter/YouthBannerImageAdapter\$YouthBannerImageViewHolder/getIvBannerBg --> execution time : (${spendTime}ms)")
                }
                return result
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                val spendTime = endTime - startTime
                if (spendTime > 500) {
                    println("com/vellalor/ihome/adapter/YouthBannerImageAdapter\$YouthBannerImageViewHolder/setIvBannerBg --> execution time : (${spendTime}ms)")
                }
            }
    }
}
