/*
 * Copies the params, url and titles string extras from a WebviewActivity's intent into its fields
 * when initView calls ARouter inject; any missing extra becomes null.
 */
package com.vellalor.sweb

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 按类名查找此注入类
 */
class `WebviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        val currentTimeMillis = System.currentTimeMillis()
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a WebviewActivity.
        val substitute = target as WebviewActivity
        substitute.params = substitute.intent.getStringExtra("params")
        substitute.url = substitute.intent.getStringExtra("url")
        substitute.titles = substitute.intent.getStringExtra("titles")
        val timeDiff=System.currentTimeMillis()-currentTimeMillis
        if (timeDiff>500){
            println("com/vellalor/sweb/WebviewActivity\$\$ARouter\$\$Autowired/inject --> execution time : (${timeDiff}ms)")
        }
    }
}
