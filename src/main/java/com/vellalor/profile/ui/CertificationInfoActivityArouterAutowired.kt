/*
 * Fills CertificationInfoActivity's params field from the launching intent when ARouter's inject
 * is called with that activity.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CertificationInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is given any other kind of object.
    val substitute = target as CertificationInfoActivity
    // A missing extra leaves params null, which initView turns into idType 1.
    substitute.params = substitute.intent.getStringExtra("params")
  }
}
