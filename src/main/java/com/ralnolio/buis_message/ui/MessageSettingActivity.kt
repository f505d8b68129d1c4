/*
 * Shows the message settings screen: it builds its own MessageViewModel, inflates
 * msg_setting_activity, sets its title and asks the base class for status-bar top padding.
 */
package com.ralnolio.buis_message.ui

import com.vellalor.core.base.ui.activity.MvvmActivity
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.viewmodel.MessageViewModel

class MessageSettingActivity : MvvmActivity<MessageViewModel>() {
    override fun initViewModel(): MessageViewModel {
        return MessageViewModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.msg_setting_activity
    }

    override fun initView() {
        setTitle("消息设置")
    }

    override fun isStatusBarTopPadding(): Boolean {
        return true
    }
}
