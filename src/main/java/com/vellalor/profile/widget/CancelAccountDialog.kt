/*
 * Builds the account-cancel dialog from the BaseDialogFragment layout hooks and sends the
 * ProfileApiService cancelAccount request through RxSchedulers and a ResultObserver. The server's
 * answer decides the path: on success the sign-out steps run on the hosting activity, then the
 * dialog and that activity both close; on an error only a toast appears.
 */
package com.vellalor.profile.widget

import android.widget.TextView
import com.ralnolio.interface_inquery.router.IMChatProvider
import com.ralnolio.interface_login.LoginRouter
import com.tc.yjk.StatisticHelper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.net.ResultObserver
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.RxSchedulers
import com.vellalor.net.bean.ResultEntity
import com.vellalor.profile.R
import com.vellalor.profile.api.ProfileApiService
import com.vellalor.profile.model.UserUpdateDto
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.vellalor.util.ToastUtils

/**
 * 注销确认: confirming cancels the account on the server, then signs out as the settings' logout
 * does and closes the page; 取消 only closes the dialog. A refusal shows the server's message.
 */
class CancelAccountDialog : BaseDialogFragment() {

    override fun intLayoutId(): Int {
        return R.layout.profile_dialog_cancel_account
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        holder.getView<TextView>(R.id.tv_cancel).setOnClickListener {
            // Both buttons pass the tapped view to StatisticHelper.viewOnClick before they act.
            StatisticHelper.viewOnClick(it)
            dismissAllowingStateLoss()
        }
        holder.getView<TextView>(R.id.tv_confirm).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            cancelAccount()
        }
    }

    private fun cancelAccount() {
        RetrofitHelp.getService(ProfileApiService::class.java).cancelAccount()
            .compose(RxSchedulers.observableCompose())
            .subscribe(object : ResultObserver<ResultEntity<UserUpdateDto>>() {
                override fun onHandleSuccess(t: ResultEntity<UserUpdateDto>?) {
                    // The response can arrive after the dialog has left its activity; activity is
                    // then null, and the handler returns before any sign-out step.
                    val host = activity ?: return
                    LoginRouter.getLoginService().loginOut(host)
                    IMChatProvider.getInQueryService().logout()
                    LiveDataBus.get().with<Any>("KEY_LOGIN_UPDATE")
                        .postValue("KEY_LOGIN_UPDATE_VALUE")
                    // The allowing-state-loss form is used because the response may come after the
                    // activity has saved its state, where a plain dismiss throws.
                    dismissAllowingStateLoss()
                    host.finish()
                }

                override fun onHandleError(message: String?, code: Int) {
                    ToastUtils.showASLongToast(message)
                }
            })
    }
}
