package com.vellalor.buis_main.bean

class UpdateDto {

    /**
     * Defaults to 0 until a response fills it in.
     */
    var state: Int = 0

    /** @apiNote 更新地址 */
    var url: String? = null
    var memo: String? = null
    /** @apiNote 更新版本号 */
    var appVersion: String? = null
    /** @apiNote 更新描述 */
    var versionDesc: String? = ""
}
