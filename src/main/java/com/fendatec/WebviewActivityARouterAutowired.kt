/*
 * Copies the params, url and titles string extras from the WebviewActivity intent into its fields
 * when ARouter injects it, as WebviewActivity.initView requests.
 */
package com.fendatec

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `WebviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target other than WebviewActivity. A missing extra leaves its
        // field null.
        val substitute = target as WebviewActivity
        substitute!!.params = substitute!!.getIntent().getStringExtra("params")
        substitute!!.url = substitute!!.getIntent().getStringExtra("url")
        substitute!!.titles = substitute!!.getIntent().getStringExtra("titles")
    }
}
