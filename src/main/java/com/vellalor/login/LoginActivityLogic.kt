/*
 * Sets up the login screen: it finds views through ActivityProvider, then attaches listeners for
 * requesting a verification code, focus highlighting, protocol-checkbox tracking and login-button
 * state. The phone field and the code field each report typed text into the shared fields phone
 * and phoneCode. The login button becomes clickable only when the phone is 11 characters and the
 * code is 4 characters. initBaseListener must run before any of this works, and setInterface may
 * be called before or after it.
 */
package com.vellalor.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.login.helper.LogicHelper
import com.vellalor.login.ui.BaseInputLinearLayout
import com.vellalor.login.ui.VerifyCodeLinearLayout
import com.vellalor.util.ToastUtils
import com.vellalor.util.ValidUtils
import com.tc.yjk.StatisticHelper
import java.util.HashMap

class LoginActivityLogic internal constructor(private val activityProvider: ActivityProvider) :
    BaseInputLinearLayout.OnEditInterface {
    //登录按钮
    var mLoginBtn: ButtonTextView? = null

    interface ICallBackInterface {
        fun sendCodeRequest(text: String)
    }

    interface ActivityProvider {
        fun <T : View?> findViewById(id: Int): T
    }

    fun initBaseListener() {
        val registerVerifycodeLayout =
            activityProvider.findViewById<VerifyCodeLinearLayout>(R.id.register_verifycode_cus_ll)
        val verifyLayout =
            activityProvider.findViewById<LinearLayout>(R.id.register_verifycode_mode_ll)
        // The !! throws if the code layout is absent from the inflated view tree.
        val verfy = registerVerifycodeLayout!!.getVerifyCodeBT
        val mEtPhone = activityProvider.findViewById<BaseInputLinearLayout>(R.id.bll_et_phone)
        val cbProtocol = activityProvider.findViewById<CheckBox>(R.id.cb_protocol)
        val mEtVeriryCode = registerVerifycodeLayout.verifyCodeET
        val mLlLogin = activityProvider.findViewById<LinearLayout>(R.id.ll_login)
        mLoginBtn = activityProvider.findViewById(R.id.mLoginBtn)
        val phoneET: EditText? = mEtPhone!!.editText
        val mTvProtocol = activityProvider.findViewById<TextView>(R.id.tv_protocol)
        // The get-code button starts disabled until afterTextChanged sees a valid number.
        registerVerifycodeLayout?.setGetVerifyCodeBTNotClick()
        verfy?.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            //获取验证码
            val phone = mEtPhone.phoneValidStr
            // A click with an empty phone, or one not exactly 11 characters long such as
            // "1380013800", only shows a toast. Otherwise the same phone goes both to the layout's
            // own request and to the callback.
            if (TextUtils.isEmpty(phone) || phone.length != 11) {
                ToastUtils.showToast("请输入合理手机号")
            } else {
                registerVerifycodeLayout.getRegisterVerifyCode(phone)
                // The callback is read at click time, so one set later through setInterface is
                // still used.
                if (mCallBackInterface != null) {
                    mCallBackInterface!!.sendCodeRequest(phone)
                }
            }
        }
        // Focus toggles the container's selected state so its highlight follows the phone field.
        phoneET?.setOnFocusChangeListener { _, hasFocus ->
            if (mLlLogin != null && mEtPhone != null) {
                mLlLogin.setSelected(hasFocus)
                mEtPhone.focusChange(hasFocus)
            }
        }
        phoneET?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val phone = mEtPhone.phoneValidStr
                // Runs after every edit, so the get-code button's state always matches the current
                // text as ValidUtils judges it.
                if (!TextUtils.isEmpty(phone) && ValidUtils.isPhoneValid(phone)) {
                    registerVerifycodeLayout.setGetVerifyCodeBTCanClick(phone)
                } else {
                    registerVerifycodeLayout.setGetVerifyCodeBTNotClick()
                }
            }
        })
        mEtVeriryCode?.setOnFocusChangeListener { _, hasFocus ->
            if (verifyLayout != null) {
                verifyLayout.setSelected(hasFocus)
            }
            if (registerVerifycodeLayout != null) {
                registerVerifycodeLayout.focusChange(hasFocus)
            }

        }
        // Only checking fires the tracking event, with an empty property map; unchecking sends
        // nothing.
        cbProtocol!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val properties = HashMap<String, Any>()
                TrackProvider.getDebugService()
                    .onCommonEvent("APP_LOGIN", "clickConfirmCheckbox", "CLICK", properties)
            }
        }
        LogicHelper.initProtocol(mTvProtocol)
        registerVerifycodeLayout?.setOnEditInterface(this)
        // This listener stores the phone text, but the button changes only once phoneCode has been
        // reported. For example, "13800138000" with "1234" makes it clickable, and with "123" it
        // does not.
        mEtPhone?.setOnEditInterface((object : BaseInputLinearLayout.OnEditInterface {
            override fun onEditInputNumber(text: String) {
                phone = text
                if (phoneCode != null && mLoginBtn != null) {
                    mLoginBtn!!.setClickable(phone?.length == 11 && phoneCode?.length == 4)
                }
            }

            // Clearing either field disables login regardless of the other field.
            override fun onClear() {
                if (mLoginBtn != null) {
                    mLoginBtn!!.setClickable(false)
                }
            }
        }))
    }

    fun setInterface(mCallBackInterface: ICallBackInterface?) {
        this.mCallBackInterface = mCallBackInterface
    }

    //获取验证码接口
    private var mCallBackInterface: ICallBackInterface? = null
    /**
     * Both values stay null until their field first reports input, and each listener reads the
     * other's value.
     */
    private var phoneCode: String? = null
    private var phone: String? = null
    /**
     * This class is the code layout's edit listener (registered in initBaseListener) and mirrors
     * the phone listener, with an extra null check on text.
     */
    override fun onEditInputNumber(text: String?) {
        phoneCode = text
        if (phone != null && mLoginBtn != null) {
            mLoginBtn!!.setClickable(text != null && text.length == 4 && phone?.length == 11)
        }
    }

    override fun onClear() {
        if (mLoginBtn != null) {
            mLoginBtn!!.setClickable(false)
        }
    }
}
