/*
 * Handles the sign request result. A code of 200 makes the fragment refresh its sign info and then
 * show the success tip with the returned data. Any other code shows msg in a long toast, and a
 * null wrapper is ignored.
 */
package com.vellalor.ihome

import androidx.lifecycle.Observer
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.ihome.model.SignInfoDto
import com.vellalor.util.ToastUtils

class HomeFragmentSignResultObserver(private val callback: HomeFragmentDoSignCallback) : Observer<DataWrapper<SignInfoDto>> {
    override fun onChanged(wrapper: DataWrapper<SignInfoDto>?) {
        val beginTime = System.currentTimeMillis()
        wrapper?.let {
            // This tests code, not the status field that the award observers test.
            if (it.code == 200) {
                callback.fragment.initSignInfo()
                callback.fragment.signSuccessTip(it.data)
            } else {
                ToastUtils.showASLongToast(it.msg)
            }
        }
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$doSign${'$'}1${'$'}onLoginSuccess${'$'}1/onChanged --> execution time : (${endTime - beginTime}ms)")
        }
    }
}
