/*
 * ARouter injector for WatchLogActivity that copies the string extra named "params" from the
 * activity's intent into its params field, and fetches the SerializationService from ARouter on
 * each call.
 */
package com.vellalor.env.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WatchLogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    long time = System.currentTimeMillis();
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a WatchLogActivity, and params ends up
    // null when the extra is missing.
    WatchLogActivity substitute = (WatchLogActivity)target;
    substitute.params = substitute.getIntent().getStringExtra("params");
    time = System.currentTimeMillis() - time;
    if (time > 500) {
      System.out.println("com/vellalor/env/ui/WatchLogActivity$$ARouter$$Autowired/inject --> execution time : (" + time + "ms)");
    }
  }
}
