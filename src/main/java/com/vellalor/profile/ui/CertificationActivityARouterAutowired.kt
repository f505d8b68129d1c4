/*
 * Copies navigation arguments into CertificationActivity when ARouter's inject is called. It
 * fetches the SerializationService into its field, casts the target to the activity, and sets
 * params from the intent's params string extra.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CertificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CertificationActivity
        substitute.params = substitute.intent.getStringExtra("params")
    }
}
