/*
 * Sets MainActivity's params from the intent's "params" string extra when MainActivity calls
 * ARouter inject.
 */
package com.vellalor.buis_main.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if target is not a MainActivity.
    val substitute: MainActivity = target as MainActivity
    substitute.params = substitute.intent.getStringExtra("params")
  }
}
