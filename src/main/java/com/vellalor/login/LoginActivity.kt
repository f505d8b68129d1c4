/*
 * Login screen offering phone-plus-code login, third-party authorization through ThirdManager, and
 * binding a phone number. initView first runs ARouter injection so params is set, then wires
 * LoginActivityLogic and the listeners, and switches to bind mode if params is non-blank. Each
 * login path builds a parameter map and calls toLoginForServer, which observes the view model's
 * LiveData. The isHasBindPhone flag is the shared state: it chooses whether the login button logs
 * in or binds a phone. It turns false either on entry or when the server reports the account as
 * not bound.
 */
package com.vellalor.login

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.CorConstant
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.login.dto.LoginSmsResp
import com.vellalor.login.dto.UserInforBean
import com.vellalor.login.helper.LogicHelper
import com.vellalor.login.ui.BaseInputLinearLayout
import com.vellalor.login.ui.VerifyCodeLinearLayout
import com.vellalor.login.viewmodel.LoginViewModel
import com.vellalor.util.MainThreadHandlerUtils
import com.vellalor.util.NetworkUtil
import com.vellalor.util.ToastUtils
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_login.LoginAutoFun
import com.ralnolio.kit_share.ThirdManager
import com.ralnolio.kit_share.iinterface.IShareListener

/**
 * @Description: Login
 */
@Route(path = RouterUrl.LOGIN_LOGINAC_URL)
class LoginActivity : MvvmActivity<LoginViewModel>(), View.OnClickListener, LoginActivityLogic.ActivityProvider,
    LoginActivityLogic.ICallBackInterface {

    /**
     * Login 
     */
    var activityLogic: LoginActivityLogic? = null
    private var mGetVerifyCodeBT: Button? = null
    private var mVerifyCodeET: EditText? = null
    /**
     * Filled from the "params" intent extra when initView calls ARouter's inject; any non-blank
     * value puts the screen into bind mode.
     */
    @JvmField
    var params: String? = null
    /**
     * True makes the login button call normalMobileLogin, false makes it call bandUserPhone;
     * showBindPage and toLoginForServer are the only places that clear it.
     */
    var isHasBindPhone: Boolean = true

    override fun initViewModel(): LoginViewModel = LoginViewModel()

    override fun getLayoutID(): Int {
        return R.layout.login_activity_loginac
    }


    override fun initView() {
        // Must run before showBindPage, which reads params set by this injection.
        ARouter.getInstance().inject(this)
        activityLogic = LoginActivityLogic(this)
        activityLogic?.initBaseListener()
        activityLogic?.setInterface(this)
        // Both views come from the same VerifyCodeLinearLayout, so later requests read the code
        // typed there.
        mVerifyCodeET =
            findViewById<VerifyCodeLinearLayout>(R.id.register_verifycode_cus_ll).verifyCodeET
        mGetVerifyCodeBT =
            findViewById<VerifyCodeLinearLayout>(R.id.register_verifycode_cus_ll).getVerifyCodeBT
        initListener()
        showBindPage()
        mViewModel?.loadLoginPage()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.mWxLogin).setOnClickListener(this)
        findViewById<ButtonTextView>(R.id.mLoginBtn).setOnClickListener(this)
        findViewById<ImageButton>(R.id.mClose).setOnClickListener(this)
        // setOnClickListener makes a view clickable, so disabling the login button has to come
        // after the listener is set.
        findViewById<ButtonTextView>(R.id.mLoginBtn)?.apply {
            isClickable = false
        }
    }

    override fun onClick(v: View?) {
        StatisticHelper.viewOnClick(v)
        // The close check comes before the network check, so the page can still be closed offline.
        if (v?.id == R.id.mClose) {
            onBackPressed()
            return
        }
        if (!NetworkUtil.isNetAvailable()) {
            ToastUtils.showLongToast(getString(R.string.login_neterror))
            return
        }
        if (v?.id == R.id.mLoginBtn) {
            if (hasCheckProtal()) {
                doLoginRequest()
            }
        } else if (v?.id == R.id.mWxLogin) {
            if (hasCheckProtal()) {
                wechatLoginRequest()
            }
        }
    }

    /**
     * Invoked through the callback interface given to LoginActivityLogic in initView; it starts
     * the send-code request, but the observer ignores the result.
     */
    override fun sendCodeRequest(text: String) {
        mViewModel?.sendCode(
            text
        )?.observe(this, object : Observer<DataWrapper<LoginSmsResp>> {
            override fun onChanged(wrapper: DataWrapper<LoginSmsResp>?) {

            }
        })

    }

    private fun doLoginRequest() {
        /**
         * 1：手机验证码登录
         *
         * 2、 绑定登录手机号
         *
         */
        val phone: String =
            findViewById<BaseInputLinearLayout>(R.id.bll_et_phone).getPhoneValidStr()
                .trim()
        // Only the phone field is checked here; an empty value stops both the login and the bind
        // request with a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(getString(R.string.login_valid_phone))
            return
        }
        //已绑定手机直接登录,否则用输入手机号登录
        if (isHasBindPhone) {
            normalMobileLogin()
        } else {
            bandUserPhone()
        }
    }

    /**
     * 手机号登录
     */
    private fun normalMobileLogin() {
        // The trimmed phone and the verification code are wrapped into the request map, and the
        // mobile-login string resource is used as the login type.
        val map = LogicHelper.wrapLogic(
            findViewById<BaseInputLinearLayout>(R.id.bll_et_phone).getPhoneValidStr()
                .trim(),
            mVerifyCodeET?.text?.trim().toString()
        )
        val loginType = getString(R.string.login_mobile_login)
        toLoginForServer(map, loginType)
    }

    /**
     * 微信登录
     */
    private fun wechatLoginRequest() {
        showProgress()
        // This hides the spinner after 5000 ms even if the third-party login never calls back; the
        // callbacks also dismiss it sooner.
        MainThreadHandlerUtils.getInstance().postDelayed({
            dismissProgress()
        }, 5000)
        ThirdManager.getInstance().login(this, 1, object : IShareListener {
            override fun onStart(type: Int) {
            }

            override fun onResult(type: Int, message: String?) {
                dismissProgress()
                val map = LogicHelper.wrapWxLogic(message!!)
                val loginType = getString(R.string.login_auth)
                toLoginForServer(map, loginType)
            }

            override fun onError(type: Int, t: Throwable?) {
                dismissProgress()
            }

            override fun onCancel(type: Int) {
                dismissProgress()
            }
        })

    }

    private fun toLoginForServer(map: Map<String, Any?>, loginType: String?) {
        mViewModel?.fetchShLogins(this, map, loginType
        )?.observe(this, object : Observer<DataWrapper<UserInforBean>> {
            override fun onChanged(wrapper: DataWrapper<UserInforBean>?) {
                wrapper?.apply {
                    // Only status 0 is handled; a false or missing loginStatus switches the page
                    // to bind mode, so the next login tap binds a phone instead of finishing.
                    if (status == 0) {
                        if (data?.loginStatus != true) {//未绑定手机号
                            isHasBindPhone = false
                            findViewById<TextView>(R.id.tv_code).text = getString(R.string.login_bind_phone)
                            findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                        } else {
                            finish()
                        }
                    }
                    // Runs for any non-null wrapper, whatever its status, so the progress shown by
                    // the third-party login or by bandUserPhone is closed.
                    dismissProgress()
                }
            }
        })
    }

    /**
     * 绑定手机号
     */
    private fun bandUserPhone() {
        showProgress()
        mViewModel?.bindPhone(
            findViewById<BaseInputLinearLayout>(R.id.bll_et_phone).getPhoneValidStr()
                .trim(), mVerifyCodeET?.text?.trim().toString()
        )?.observe(
            this,
            object : Observer<DataWrapper<UserInforBean>> {
                override fun onChanged(wrapper: DataWrapper<UserInforBean>?) {
                    wrapper?.apply {
                        if (status == 0) {
                            // The page closes only when status is 0 and code is not 1; otherwise
                            // it stays open with the progress dismissed.
                            if (wrapper?.code != 1) {
                                finish()
                            }
                        }
                        dismissProgress()
                    }
                }
            })
    }

    /**
     * 判断跳转过来的动作类型
     */
    private fun showBindPage() {
        // Entry with a non-blank params value starts directly in bind mode, with the same label
        // and tip changes as an unbound login response.
        if (!params.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_code)?.text = getString(R.string.login_bind_phone)
            findViewById<TextView>(R.id.tv_tip)?.visibility = View.GONE
            isHasBindPhone = false
        }

    }

    /**
     * 判断是否选中协议
     */
    private fun hasCheckProtal(): Boolean {

        // Both login buttons stop here unless the protocol checkbox is ticked, with a toast shown
        // when it is not.
        return if (findViewById<CheckBox>(R.id.cb_protocol).isChecked) {
            true
        } else {
            ToastUtils.showASLongToast(getString(R.string.login_locate_xi))
            false
        }
    }

    /**
     * 取消登录并关闭页面
     */
    override fun onBackPressed() {
        // The close button also goes through here, so the flag reset, the cancel hook and the
        // "KEY_LOGIN_UPDATE_CANCEL" broadcast on the "KEY_LOGIN_UPDATE" channel all run before the
        // page finishes.
        CorConstant.oneTimeRefresh = false
        LoginAutoFun.doLoginCancelFun()
        LiveDataBus.get().with<Any>("KEY_LOGIN_UPDATE")
            .postValue("KEY_LOGIN_UPDATE_CANCEL")
        finish()
    }

    override fun hasToolBar(): Boolean {
        return false
    }


}
