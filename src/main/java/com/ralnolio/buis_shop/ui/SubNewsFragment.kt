/*
 * Shows product records in a two-column grid, loaded page by page through ShopViewModel, and opens
 * a web detail page when a record is tapped. onNewInstance stores four strings in the fragment
 * arguments, and requestData and onItemClick read them back later. initView builds the adapter and
 * its load-more module, then requests page 1. Each later page is requested by the load-more
 * listener as page+1. The observer replaces the list for page 1, appends records for other pages,
 * and sets page from the response.
 */
package com.ralnolio.buis_shop.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.vellalor.core.base.ui.CustomLoadMoreView
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.vellalor.util.CollectionUtils
import com.ralnolio.buis_shop.R
import com.ralnolio.buis_shop.bean.ShopCateGroySubBean
import com.ralnolio.buis_shop.viewmodel.ShopViewModel
import com.ralnolio.interface_login.LoginRouter
import kotlinx.android.synthetic.main.shop_sub_content.*

class SubNewsFragment : MvvmFragment<ShopViewModel>(), SubNewsAdapter.OnItemClick{
    var mAdapter: SubNewsAdapter? =null

    override fun initViewModel(): ShopViewModel? {
        return ShopViewModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.shop_sub_content
    }

    override fun hasToolBar(): Boolean {
        return false
    }

    override fun hasStatsBarPading(): Boolean {
        return false
    }

    override fun initView(view: View?) {
        mAdapter = SubNewsAdapter()
        rv.layoutManager = GridLayoutManager(context,2)
        rv.adapter = mAdapter
        // The next page number comes from page, which changes only when a response with data
        // arrives, so a failed request asks for the same page again.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            requestData(page+1)
        }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        mAdapter?.setCustomClick(this)
        requestData(1)
    }

    fun requestData(current: Int) {
        // Each call observes a new LiveData with this fragment as owner, filtered by the TYPE and
        // TYPE_CATEGORY arguments.
        mViewModel.searchProdPage(current, arguments?.getString(TYPE),arguments?.getString(TYPE_CATEGORY))?.observe(this, Observer {
            if(it!=null){
                // Status 0 counts as success and turns load-more back on before the records are
                // handled.
                if(it.status==0){
                    mAdapter?.loadMoreModule?.isEnableLoadMore = true
                    // Page 1 replaces the whole list, so a reload drops any pages added before.
                    if(current==1){
                            mAdapter?.setList(it.data.records)
                    }else{
                        if(!CollectionUtils.isEmpty(it.data.records)){
                            mAdapter?.addData(it.data.records!!)
                            mAdapter?.loadMoreModule?.loadMoreComplete()
                        }else{
                            // An empty later page means the list is complete.
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                    // fewer than a full page (10) means there is nothing more to load
                    if(!CollectionUtils.isEmpty(it?.data?.records)&&it?.data?.records?.size!!<10){
                        // Example: a page of 7 records is added and then loading ends, while a
                        // page of exactly 10 leaves load-more open.
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                    }
                }else{
                    // Any non-zero status completes the current load and then marks it failed.
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                    mAdapter?.loadMoreModule?.loadMoreFail()
                }
                if(it?.data!=null){
                    // page follows the server's current value rather than the number that was
                    // requested.
                    page=it?.data?.current!!
                }
            }
        })
    }
    var page =1
    companion object{
        const val TYPE = "TYPE"
        const val TYPE_CATEGORY = "TYPE_CATEGORY"
        const val TYPE_SHOPNAME = "TYPE_SHOPNAME"
        const val TYPE_DISTANCE_STR = "TYPE_DISTANCE_STR"

        fun onNewInstance(
            type: String,
            shopName: String?,
            typeCagtegory: String,distanceStr: String?
        ): SubNewsFragment {
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            bundle.putString(TYPE_CATEGORY, typeCagtegory)
            bundle.putString(TYPE_SHOPNAME, shopName)
            bundle.putString(TYPE_DISTANCE_STR, distanceStr)
            val message = SubNewsFragment()
            message.arguments = bundle
            return message
        }
    }
    override fun onItemClick(item: ShopCateGroySubBean.RecordsBean) {

        mViewModel.clickProduct(arguments?.getString(TYPE),arguments?.getString(TYPE_SHOPNAME),item.categoryId,item.prodName)
        // The TYPE_DISTANCE_STR argument is passed into the URL as the distance parameter.
        val auth = arguments?.getString(TYPE_DISTANCE_STR)
        val isLogin = LoginRouter.getLoginService().isLogin
        // Both URLs carry prodId, from=shop and distance, and only the logged-in one adds isLogin.
        if(isLogin){
            RouterSdk.getInstance().navigationWeb("dsl:///web/webview",  UrlUtils.getMallH5ReferUrl() + "#/medicineDetail?isLogin="+isLogin+"&distance="+auth+"&from=shop&prodId="+item.prodId)
        }else{
            RouterSdk.getInstance().navigationWeb("dsl:///web/webview",  UrlUtils.getMallH5ReferUrl() + "#/medicineDetail?prodId="+item.prodId+"&from=shop&distance="+auth)
        }
    }

}
