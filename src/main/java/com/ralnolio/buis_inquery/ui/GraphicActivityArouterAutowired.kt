/*
 * Injection helper for GraphicActivity. It looks up the SerializationService through ARouter, then
 * copies the "params" string extra from the activity's intent into its params field.
 */
package com.ralnolio.buis_inquery.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GraphicActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        val startTime=System.currentTimeMillis()
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a GraphicActivity.
        val substitute: GraphicActivity = target as GraphicActivity
        // params becomes null when the intent has no "params" extra.
        substitute.params = substitute.getIntent().getStringExtra("params")
        val invokeTime=System.currentTimeMillis()-startTime
        if (invokeTime>500)
            println("com/ralnolio/buis_inquery/ui/GraphicActivity\$\$ARouter\$\$Autowired/inject --> "+"execution time : ("+invokeTime+"ms)")
    }
}
