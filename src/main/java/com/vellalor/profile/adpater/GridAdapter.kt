/*
 * Shows profile modules in a RecyclerView grid, binding each cell's title and Glide-loaded image
 * from the item at its position. A tap routes to the module's link, running the login flow first
 * when the module requires it. It then logs a click event whose key and event name depend on
 * buttonName. navigationTo chooses the route by the URL prefix.
 */
package com.vellalor.profile.adpater

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.profile.R
import com.vellalor.profile.model.ProfileData
import com.vellalor.router.RouterSdk
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

/**
 * Entries in data may be null, and every read goes through ?., so a null entry shows no title and
 * navigates with a null link.
 */
class GridAdapter(private var buttonName: String?, private val data: List<ProfileData.ModuleListDTO?>, private val mContext: Context) : RecyclerView.Adapter<GridAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.profile_item_up_down_structure, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data[position]?.getModuleTitle()

        Glide.with(mContext).load(data[position]?.getModuleImgUrl()).into(holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        holder.itemView.setOnClickListener {
            if (data[position]?.isNeedLogin() == true) {

                // Navigation happens only in onLoginSuccess, so a cancelled login leaves the user
                // in place; the tracking below runs either way, right after doLoginFun returns.
                LoginRouter.loginService.doLoginFun(mContext, object : LoginService.ILoginCallBack {
                    override fun onLoginSuccess() {

                        navigationTo(data[position]?.getModuleLink())

                    }

                    override fun onLoginCancel() {

                    }

                })
            } else {
                navigationTo(data[position]?.getModuleLink())

            }

            val eventMap = HashMap<String, Any?>()

            var statisticsEvent = ""
            // Nothing is tracked when buttonName is null or empty; for an unrecognised name, the
            // title goes under "type" and the event name stays empty.
            if (!buttonName.isNullOrEmpty()) {
                if (buttonName == "group41.4") {
                    eventMap["order_type"] = data[position]?.getModuleTitle()
                    statisticsEvent = "clickOrderList"
                } else if (buttonName == "group41.5") {
                    eventMap["serivce_name"] = data[position]?.getModuleTitle()
                    statisticsEvent = "clickHealthService"
                } else if (buttonName == "group41.6") {
                    eventMap["tool_name"] = data[position]?.getModuleTitle()
                    statisticsEvent = "clickTool"
                } else {
                    eventMap["type"] = data[position]?.getModuleTitle()
                }
                TrackProvider.getDebugService().onCommonEvent("APP_MINE", statisticsEvent, "CLICK", eventMap)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    private fun navigationTo(url: String?) {
        // Prefix checks run in order; a null url fails both checks and falls through to the web
        // route.
        if (url?.startsWith("dsl://") == true) {
            RouterSdk.getInstance().navigation(url)
        } else if (url?.startsWith("tel://") == true) {
            val data = url.replace("tel://", "")
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$data"))
            mContext.startActivity(dialIntent)
        } else {
            RouterSdk.getInstance().navigationWeb("/web/webview", url)

        }
    }

}
