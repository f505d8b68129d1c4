/*
 * Copies the "params" string extra from the CashierActivity launch Intent into its params field
 * when ARouter injection runs.
 */
package com.ralnolio.buis_cashier

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"
class `CashierActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws unless the target is a CashierActivity.
        val substitute = target as CashierActivity
        substitute.params = substitute.getIntent().getStringExtra("params")
    }
}
