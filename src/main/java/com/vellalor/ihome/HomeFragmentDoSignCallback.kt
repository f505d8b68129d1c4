/*
 * Login callback that, once login succeeds, starts a sign request on the fragment's view model and
 * observes the result with HomeFragmentSignResultObserver under the fragment's lifecycle. The
 * fragment is public so that the result observer can reach it.
 */
package com.vellalor.ihome

import com.ralnolio.interface_login.LoginService

class HomeFragmentDoSignCallback(val fragment: HomeFragment) : LoginService.ILoginCallBack {
    override fun onLoginSuccess() {
        val beginTime = System.currentTimeMillis()
        fragment.mViewModel.sign().observe(
            fragment, HomeFragmentSignResultObserver(this)
        )
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$doSign${'$'}1/onLoginSuccess --> execution time : (${endTime - beginTime}ms)")
        }
    }

    /**
     * A cancelled login takes no action; the two timestamps are read back to back.
     */
    override fun onLoginCancel() {
        val beginTime = System.currentTimeMillis()
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$doSign${'$'}1/onLoginCancel --> execution time : (${endTime - beginTime}ms)")
        }
    }
}
