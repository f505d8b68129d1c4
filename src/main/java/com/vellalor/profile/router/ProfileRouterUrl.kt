/*
 * Holds the ARouter paths of the profile pages, all under /mine, plus two string keys. Pages pass
 * the paths to @Route and callers pass them to navigation, so both ends use the same string.
 */
package com.vellalor.profile.router

object ProfileRouterUrl {
    const val SWITCH_PROFILE_SETTING_URL = "/mine/setting"
    const val SWITCH_ACCOUNT_SETTING_URL = "/mine/acsetting"
    const val SWITCH_CERTIFICATION_ACCOUNT = "/mine/certification/account"
    const val SWITCH_CANCEL_ACCOUNT = "/mine/accancel"
    const val SWITCH_CERTIFICATION_INFO = "/mine/certification/info"
    const val SWITCH_CERTIFICATION_SUCCESS = "/mine/certification/success"
    const val SWITCH_CERTIFICATION_FAIL = "/mine/certification/fail"

    /**
     * Each key's value is identical to its constant name.
     */
    const val KEY_PROFILE_UPDATE = "KEY_PROFILE_UPDATE"
    const val KEY_PROFILE_UPDATE_VERIFY_SUCCESS = "KEY_PROFILE_UPDATE_VERIFY_SUCCESS"
}
