/*
 * ARouter's injector for LoginActivity: inject looks up the SerializationService and then copies
 * the "params" string extra from the activity's intent into its params field.
 */
package com.vellalor.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as LoginActivity
    substitute.params = substitute.intent.getStringExtra("params")
  }

}
