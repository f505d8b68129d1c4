/*
 * Fills SearchActivity's routed fields when ARouter injects it, as SearchActivity.initView does:
 * inject reads the intent's "params" string extra into the activity's params field.
 */
package com.ralnolio.buis_search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `SearchActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    var _stime = System.currentTimeMillis()
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a SearchActivity, since any other type fails this cast. A missing extra
    // leaves params null.
    val substitute = target as SearchActivity
    substitute.params = substitute.getIntent().getStringExtra("params")
    var _etime = System.currentTimeMillis()
    var _consuming = _etime - _stime
    if (_consuming > 500) {
      println("com/ralnolio/buis_search/SearchActivity\$\$ARouter\$\$Autowired/inject --> execution time : (${_consuming}ms)")
    }
  }
}
