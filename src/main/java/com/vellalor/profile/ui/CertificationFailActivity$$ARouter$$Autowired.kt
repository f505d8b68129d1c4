/*
 * Copies the launching intent's "params" string extra into CertificationFailActivity.params when
 * ARouter.inject runs on that activity. The target must be that activity, or the cast throws.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "params" extra into CertificationFailActivity; ARouter finds this class by its name. */
class `CertificationFailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CertificationFailActivity
        // A missing extra leaves params null, which the activity handles the same as an empty
        // string.
        substitute.params = substitute.intent.getStringExtra("params")
    }
}
