package com.ralnolio.buis_message.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to fill in MessageSubActivity.params from the intent
class `MessageSubActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: MessageSubActivity = target as MessageSubActivity
        // The extra is null when absent, which makes initView finish.
        substitute.params = substitute.intent.getStringExtra("params")
    }
}
