/*
 * Requests the device location from the Gaode service, builds a request map with the coordinates
 * and a popup URI for the tab, asks the view model for a home dialog, and shows a text or image
 * dialog depending on the response. The call path is tabClick, then initDialog, then the location
 * callback, then getDialog, then the observer, then showDialog. The isShow flag links the two
 * ends: once a dialog has been shown, tabClick starts no new request until setShow(false) is
 * called.
 */
package com.vellalor.buis_main

import android.view.Gravity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.vellalor.buis_main.ui.HomeImageDialog
import com.vellalor.buis_main.ui.HomeTextDialog
import com.vellalor.buis_main.ui.MainActivity
import com.vellalor.buis_main.viewmodel.MainViewModel
import com.vellalor.ui.dialog.BaseDialogFragment
import com.ralnolio.interface_gaode.IGaodeCallback
import com.ralnolio.interface_gaode.LocationDTO
import com.ralnolio.interface_gaode.router.GaodeProvider

class DialogManager (aActivity: FragmentActivity, viewmodel: MainViewModel){

    /**
    @Description :  是否显示弹框
     */
    private var isShow: Boolean = false

    /**
     * @Description :  上下文
     */
    private var activity: FragmentActivity? = null

    /**
     * @Description :  viewmodel
     */
    private var mHomeViewModel:MainViewModel? = null

    init {
        activity = aActivity
        mHomeViewModel = viewmodel
    }

    fun isShow():Boolean{
        return isShow
    }

    fun setShow(isShow:Boolean){
        this.isShow = isShow
    }

    /**
     *@MethodName : initDialog
     *@Description : 初始化dialog  tab1,tab2,tab3
     */
    fun initDialog(tab: Int) {
        // Both callbacks fill lat and lng before calling getDialog, so the request always carries
        // coordinates.
        val map = hashMapOf<String,Any>()
        GaodeProvider.getGaodeService().requestLocation(activity, true, object : IGaodeCallback<LocationDTO> {
            override fun onResult(data: LocationDTO?) {
                map.put("lat",data?.latitude!!)
                map.put("lng",data?.longitude!!)
                getDialog(tab,map)
            }

            // If location fails, the coordinates fall back to 0 and 0, and the dialog request is
            // still sent.
            override fun onFail() {
                map.put("lat",0)
                map.put("lng",0)
                getDialog(tab,map)
            }

        })
    }

    /**
     *@MethodName : getDialog
     *@Description : 初始化dialog  tab1,tab2,tab3
     */
    fun getDialog(tab: Int, map: HashMap<String, Any>) {
        // Tab 2, or any other value, adds no popupWindowUri, so the request carries only lat and
        // lng. For example, tab 3 adds the profile URI.
        when(tab){
            //当前tab 0 首页 1 商城 2 消息 3 我的
            1 ->{
                //商城
                map.put("popupWindowUri","dsl://main/tab?item=shop")
            }
            3 ->{
                //我的
                map.put("popupWindowUri","dsl://main/tab?item=profile")
            }
            0 ->{
                //首页
                map.put("popupWindowUri","dsl://main/tab?item=home")
            }
        }
        // Each call registers a new observer tied to the activity's lifecycle. The activity must
        // be a MainActivity, or the cast throws.
        val data = mHomeViewModel?.homeDialog(map)
        data?.observe(activity as MainActivity, Observer {
            // Only responses with status 0 are used. A linkPicType of 1 gives a text dialog and 2
            // gives an image dialog. Any other value gives null, which showDialog ignores.
            if (it != null && it.status == 0){
                val dialog:BaseDialogFragment? = if(it?.data?.linkPicType == 1){
                    HomeTextDialog.onNewInstance(it?.data)
                }else if(it?.data?.linkPicType == 2){
                    HomeImageDialog.onNewInstance(it?.data)
                }else{
                    null
                }
                showDialog(activity,dialog)
            }
        });
    }

    /**
     *@MethodName : showDialog
     *@Description : 显示弹框
     */
    private fun showDialog(activity: FragmentActivity?, dialog: BaseDialogFragment?) {
        if (dialog != null) {
            dialog.setOutCancel(false)
            dialog.setMargin(50)
            dialog.setGravity(Gravity.CENTER)
            // 状态已保存时不能再提交弹框
            if (activity?.getSupportFragmentManager()?.isStateSaved != true) {
                dialog.show(activity?.getSupportFragmentManager())
                isShow = true
            }
        }
    }

    /**
     *@MethodName : tabClick
     *@Description :  点击tab  决定dialog的显示         * tab 当前状态 0-首页 1-商城 2-消息 3-我的
     */
    fun tabClick(tab:Int){
        // Only tabs 1 and 3 start a request. Tab 0 does nothing here, even though getDialog has a
        // URI for it.
        if (!isShow){
            when(tab){
                1 ->{
                    //商城
                    initDialog(tab)

                }
                3 ->{
                    //我的
                    initDialog(tab)
                }
            }
        }
    }

}
