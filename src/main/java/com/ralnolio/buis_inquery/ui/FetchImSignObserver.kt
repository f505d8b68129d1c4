/*
 * Reacts to the result of fetching the IM signature. On status 0 with data, the Tencent IM SDK is
 * initialised, but only in the main process; login then runs with the returned user and signature,
 * and ImLoginCallback receives the outcome. On status 1, the error is shown as a toast and
 * ImSignRetryRunnable is posted to run 2 seconds later. A null wrapper or any other status does
 * nothing.
 */
package com.ralnolio.buis_inquery.ui

import android.os.Environment
import android.os.Handler
import androidx.lifecycle.Observer
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.im.widget.tencentim.utils.BackgroundTasks
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.session.SessionWrapper
import com.ralnolio.buis_inquery.bean.TencentImSignResponseData
import com.ralnolio.interface_inquery.router.IMChatProvider

internal class FetchImSignObserver(val activity: GraphicActivity) :
    Observer<DataWrapper<TencentImSignResponseData>?> {

    override fun onChanged(wrapper: DataWrapper<TencentImSignResponseData>?) {
        val startTime=System.currentTimeMillis()
        when (wrapper?.status) {
            0 -> {
                val response = wrapper.data
                if (null != response) {
                    if (SessionWrapper.isMainProcess(activity.application)) {
                        // Integer.parseInt throws NumberFormatException if appId is not a decimal
                        // integer, and that stops both init and login.
                        val config = TIMSdkConfig(
                            Integer.parseInt(
                                response.appId
                            )
                        )
                            .enableLogPrint(true)
                            .setLogLevel(3)
                            .setLogPath(Environment.getExternalStorageDirectory().path + "/yjkuser_im/")
                        TIMManager.getInstance().init(activity.application, config)
                        BackgroundTasks.initInstance()
                    }
                    // Login runs even when the SDK init above was skipped because this is not the
                    // main process.
                    IMChatProvider.getInQueryService()
                        .loginIM(response.user, response.signature, ImLoginCallback(this))
                }

            }
            1 -> {
                activity.showToast(wrapper.getErrorMsg(""))
                // Handler() binds to the calling thread's Looper.
                val mRetryHandler = Handler()
                mRetryHandler.postDelayed(ImSignRetryRunnable(this), 2000.toLong())
            }
        }
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$fetchImSign\$1/onChanged --> "+"execution time : ("+invokeTime+"ms)")
    }
}
