/*
 * Renders one profile section as a titled grid of module entries, with an optional button to see
 * all of them. convert sets the title, builds the inner RecyclerView through initRecycleView, and
 * shows the button and its arrow only when a button name exists. Tapping the button records a
 * click statistic and sends a tracking event chosen by the group name. It then asks the login
 * service to log the user in, and opens the group link in a web view once that succeeds.
 */
package com.vellalor.profile.adpater

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.profile.R
import com.vellalor.profile.model.ProfileData
import com.vellalor.router.RouterSdk
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService
import java.util.HashMap

class GridItemProvider(
    private val mContext: Context,
    private val showMore: Boolean,
) : BaseItemProvider<ProfileData>() {
    /**
     * Reassigned on every convert call to the view of the row being bound; the listener below uses
     * the captured dataBean, not this field.
     */
    private lateinit var tvAll: TextView
    /**
     * Must equal what PersonAdapter.getItemType returns for the rows this provider is to draw.
     */
    override val itemViewType: Int get() {
        return PersonAdapter.GRID_TYPE
    }

    override val layoutId: Int get() {
        return R.layout.profile_item_grid
    }

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: ProfileData) {
        baseViewHolder.getView<TextView>(R.id.tv_title).setText(dataBean.getGroupTitle())
        val recycleView = baseViewHolder.getView<RecyclerView>(R.id.recycleView)
        tvAll = baseViewHolder.getView<TextView>(R.id.tv_all)
        initRecycleView(recycleView, dataBean)
        // A null or empty button name hides both the text and the arrow, though the click listener
        // is still attached below.
        if (!TextUtils.isEmpty(dataBean.getButtonName())) {
            tvAll.visibility = View.VISIBLE
            tvAll.text = dataBean.getButtonName()

            baseViewHolder.getView<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<ImageView>(R.id.iv_right).visibility = View.GONE
            baseViewHolder.getView<TextView>(R.id.tv_all).visibility = View.GONE
        }

        tvAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                StatisticHelper.viewOnClick(p0)

                val trackMap = HashMap<String, Any?>()
                // Without a group name a tap only records the statistic: no tracking event, no
                // login prompt and no navigation.
                if (!dataBean.getGroupName().isNullOrEmpty()) {
                    var s = ""
                    if (dataBean.getGroupName().equals("group41.4")) {
                        s = "clickOrderList"
                    } else if (dataBean.getGroupName().equals("group41.5")) {
                        s = "clickHealthService"
                    } else if (dataBean.getGroupName().equals("group41.6")) {
                        s = "clickTool"
                    }
                    // The event carries the button text under order_type for every group.
                    trackMap["order_type"] = dataBean.getButtonName()

                    TrackProvider.getDebugService().onCommonEvent(
                        "APP_MINE",
                        s,
                        "CLICK",
                        trackMap,
                    )
                    // Navigation waits for a successful login, and a cancelled login leaves the
                    // user on this screen.
                    LoginRouter.getLoginService().doLoginFun(mContext, object : LoginService.ILoginCallBack {
                        override fun onLoginSuccess() {
                            //处理跳转外链
                            RouterSdk.getInstance()
                                .navigationWeb("dsl:///web/webview", dataBean.getGroupLink())
                        }

                        override fun onLoginCancel() {
                        }
                    })
                }
            }
        })
    }

    private fun initRecycleView(mRecycleView: RecyclerView?, dataBean: ProfileData) {
        // Four columns is the default for every group, and only the branch below replaces it.
        var layoutManager = GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false)
        // The order list group switches to five columns once it has more than four entries
        dataBean.getGroupName()?.let {
            if (dataBean.getGroupName().equals("group41.4")) {
                layoutManager = if ((dataBean.getModuleList()?.size ?: 0) > 4) {
                    GridLayoutManager(mContext, 5, LinearLayoutManager.VERTICAL, false)
                } else {
                    GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false)
                }
            }
        }

        // With showMore, at most eight entries are shown: a list of 11 modules passes its first 8,
        // which is two rows of four. A null module list leaves the adapter null, so the grid stays
        // empty.
        val adapter = dataBean.getModuleList()?.let { list ->
            GridAdapter(dataBean.getGroupName(), if (showMore) list.take(8) else list, mContext)
        }

        mRecycleView?.layoutManager = layoutManager
        mRecycleView?.adapter = adapter
    }
}
