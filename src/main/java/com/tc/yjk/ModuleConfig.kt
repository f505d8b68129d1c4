package com.tc.yjk

/**
 * Application classes of the modules initialized at launch
 */
object ModuleConfig{
    @JvmField
    val MODULESLIST = arrayOf("com.vellalor.login.LoginApplication" ,
        "com.vellalor.env.DebugToolApplication",
        "com.vellalor.track.TrackApplication",
        "com.jalterel.push.PushApplication",
        "com.services.ocr.OcrApplication")

}
