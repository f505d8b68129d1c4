/*
 * Fills CertificationSuccessActivity's params field with the "params" string extra from its
 * launching intent when ARouter's inject is called on it.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CertificationSuccessActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CertificationSuccessActivity
    // A missing extra leaves params null, and initView reads that as isWhite false.
    substitute.params = substitute.intent.getStringExtra("params")
  }
}
