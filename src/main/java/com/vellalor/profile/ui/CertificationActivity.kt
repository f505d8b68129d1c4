/*
 * Runs a real-name verification screen where the user enters a name, document type and number,
 * phone and SMS code, or fills the name and number by photographing a document that is uploaded
 * and sent to ID recognition. Tapping certify validates the form with checkData, copies it into
 * the shared certifyDto and asks ProfileViewModel for a token. Depending on the response, the
 * screen routes to a failure page, goes straight to the success page, or starts a face check. When
 * the face check passes, the same certifyDto is sent to setRealAuth. Success routes with an
 * isWhite flag and finishes the activity.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.function.glide.GlideEngine
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.model.CertifyDto
import com.vellalor.profile.model.CertifyTokenDto
import com.vellalor.profile.model.ScanIDData
import com.vellalor.profile.model.UserDto
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.vellalor.profile.widget.VerifyCodeLinearLayout
import com.vellalor.router.RouterSdk
import com.vellalor.util.GsonUtils
import com.vellalor.util.ToastUtils
import com.vellalor.util.ValidUtils
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_login.ConsumableEvent
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_ocr.IOcrCallback
import com.ralnolio.interface_ocr.OcrRouter

import org.json.JSONObject

/**
 * 实名认证
 */
@Route(path = ProfileRouterUrl.SWITCH_CERTIFICATION_ACCOUNT)
class CertificationActivity : MvvmActivity<ProfileViewModel>(), View.OnClickListener, OnOptionPickedListener {

    override fun initViewModel(): ProfileViewModel = ProfileViewModel()

    override fun getLayoutID(): Int = R.layout.profile_certification_activity

    /**
     * Filled by ARouter from the intent extra named params when inject runs in initView, then read
     * as JSON there.
     */
    @JvmField
    var params: String? = null
    var isFromH5 = false
    var mGetVerifyCodeBT: TextView? = null
    var tip = "【温馨提示】完成实名认证，尊享更多服务"
    /**
     * Shared request object: getCertifyToken fills it and adds bizId from the token response, and
     * verifySuccess later sends this same instance to setRealAuth.
     */
    val certifyDto: CertifyDto = CertifyDto()//实名认证Dto
    var phoneNum: String = ""
    override fun initView() {
        setTitle("实名认证")
        // Must run before params is read on the next line, because the injection is what copies
        // the intent extra into params.
        ARouter.getInstance().inject(this)
        // Null or empty params gives false; otherwise params must parse as a JSON object, and the
        // flag is true only when its from value equals h5.
        isFromH5 = if (params.isNullOrEmpty()) false else JSONObject(params).run {
            getString("from") == "h5"
        }

        findViewById<TextView>(R.id.tvIDType).run {
            text = "身份证"
        }
        // Starts at 20 characters even though the type already shows the ID card label;
        // onOptionPicked narrows it to 18 only after the user picks the ID card option.
        findViewById<EditText>(R.id.etID).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        findViewById<VerifyCodeLinearLayout>(R.id.verifyCode).run {
            mGetVerifyCodeBT = getVerifyCodeBT
        }
        initListener()

        SpannableString(tip).apply {
            // Bolds characters 0 to 5 of tip, the label with both brackets; the span end is exclusive.
            setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvCertifyTip).append(this)
        }

        // Prefills the phone field from the stored user JSON when the login service and its user
        // string are present; an empty string skips parsing.
        LoginRouter.getLoginService()?.user?.apply {
            if (!TextUtils.isEmpty(this)) {
                val user = GsonUtils.jsonToBean(this, UserDto::class.java)

                findViewById<EditText>(R.id.etCerPhone).setText(user?.userMobile)
                phoneNum = user?.userMobile.toString()

            }
        }


    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvIDType).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCertify).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llOCR).setOnClickListener(this)
        findViewById<TextView>(R.id.tvGetSms).setOnClickListener(this)
        findViewById<VerifyCodeLinearLayout>(R.id.verifyCode).run {
            getVerifyCodeBT.isEnabled = true
        }
    }


    /**
     * 是否根据状态栏高度设置padding，如果是沉浸式效果图需要，否则就不要
     */
    override fun isStatusBarTopPadding(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        StatisticHelper.viewOnClick(v)
        // Matches the clicked view against each registered view by looking it up again by id; any
        // other view falls through to the empty else branch.
        when (v) {
            findViewById<TextView>(R.id.tvIDType) -> {
                OptionPicker(this).apply {
                    setBackgroundColor(true, Color.WHITE)
                    // Only these two labels can be picked, and onOptionPicked, checkData and
                    // getCertifyToken compare against the same literals, so changing a label here
                    // means changing those branches too.
                    setData("身份证", "护照")
                    setOnOptionPickedListener(this@CertificationActivity)

                    titleView.text = "证件类型"

                    show()

                }
            }
            findViewById<RelativeLayout>(R.id.llOCR) -> {
                // RxPermissions emits true only when all three permissions are granted, so the
                // camera opens only in that case; the subscription is registered through
                // addDisposable.
                val disposable = RxPermissions(this)
                    .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).subscribe { aBoolean ->
                        if (aBoolean) {
                            permissionGranted()
                        }
                    }
                addDisposable(disposable)
            }
            findViewById<TextView>(R.id.tvCertify) -> if (checkData()) {
                getCertifyToken()
            }
            // checkPhone gates the request, and the trimmed phone number is passed to both the
            // widget and the view model's SMS call.
            findViewById<TextView>(R.id.tvGetSms) -> if(checkPhone()){
                val phone = findViewById<EditText>(R.id.etCerPhone).text.toString().trim()
                findViewById<VerifyCodeLinearLayout>(R.id.verifyCode).getRegisterVerifyCode(phone)
                mViewModel?.getSmsCode(phone)?.observe(this,object:Observer<DataWrapper<ScanIDData>>{
                    override fun onChanged(it: DataWrapper<ScanIDData>?) {


                    }



                })

            }
            else -> {
            }
        }

    }

    fun checkPhone(): Boolean {
        // Fails on a blank field or on any text that ValidUtils.isPhoneValid rejects, showing one
        // toast and returning false.
        if (findViewById<EditText>(R.id.etCerPhone).text.isBlank() ||
            (findViewById<EditText>(R.id.etCerPhone).text.isNotEmpty() &&
                    !ValidUtils.isPhoneValid(findViewById<EditText>(R.id.etCerPhone).text.toString())))
        {
            ToastUtils.showASLongToast("请输入正确的手机号码")
            return false
        }
        return true
    }

    /**
     * Checks the fields in the order name, document type, document number, SMS code, phone, and
     * stops at the first failure with its own toast, so only one message shows per tap.
     */
    fun checkData(): Boolean {
        if (findViewById<EditText>(R.id.etName).text.isBlank()) {
            ToastUtils.showASLongToast("请输入姓名")
            return false
        }
        if (findViewById<TextView>(R.id.tvIDType).text.isBlank()) {
            ToastUtils.showASLongToast("请选择证件类型")
            return false
        }


        // Only the ID card label runs number validation, which requires IDCardValidate to return
        // the string 1; for a passport the number field is not checked here.
        when (findViewById<TextView>(R.id.tvIDType).text.toString().trim()) {
            "身份证" -> {
                if (findViewById<EditText>(R.id.etID).text.isBlank() ||
                    (findViewById<EditText>(R.id.etID).text.isNotEmpty() &&
                            ValidUtils.IDCardValidate(findViewById<EditText>(R.id.etID).text.toString()) != "1"))
                {
                    ToastUtils.showASLongToast("请输入正确的证件号码")
                    return false
                }
            }
            else -> {
            }
        }

        if (findViewById<VerifyCodeLinearLayout>(R.id.verifyCode).editText.text.isBlank()) {
            ToastUtils.showASLongToast("请输入验证码")
            return false
        }

        if (findViewById<EditText>(R.id.etCerPhone).text.isBlank() ||
            (findViewById<EditText>(R.id.etCerPhone).text.isNotEmpty() &&
                    !ValidUtils.isPhoneValid(findViewById<EditText>(R.id.etCerPhone).text.toString())))
        {
            ToastUtils.showASLongToast("请输入正确的手机号码")
            return false
        }


        return true
    }



    fun getCertifyToken() {
        showProgress()
        // Overwrites every form field of the shared certifyDto on each attempt so that a retry
        // sends the current input; bizId keeps its value from the previous response until it is
        // replaced.
        certifyDto.apply {
            userName = findViewById<EditText>(R.id.etName).text.toString()
            bizType = "BIO_ONLY"
            idNo = findViewById<EditText>(R.id.etID).text.toString()
            // Maps the label to a numeric type: the ID card gives 1, the passport gives 2, and any
            // other text falls back to 1.
            idType =
                when (findViewById<TextView>(R.id.tvIDType).text.toString().trim()) {
                    "身份证" -> 1
                    "护照" -> 2
                    else -> 1
                }
            userMobile = findViewById<EditText>(R.id.etCerPhone).text.toString().trim()
            validCode = findViewById<EditText>(R.id.view_input_et).text.toString()
        }

        // Response codes 450 and 460 are checked before status, so they route to the failure page
        // even when status is 0; a null wrapper only hides the progress.
        mViewModel.getCertifyToken(certifyDto).observe(this, Observer<DataWrapper<CertifyTokenDto>> {
            dismissProgress()
            if (it == null) {

            } else if (it.code == 450) {
                RouterSdk.getInstance()
                    .navigation("/mine/certification/fail?errorType=1")
            } else if (it.code == 460) {
                // The server message is URI-encoded so that characters such as & cannot break the
                // errorMsg query parameter; for example, a&b becomes a%26b.
                RouterSdk.getInstance()
                    .navigation("/mine/certification/fail?errorType=2&errorMsg=${Uri.encode(it.msg)}")
            } else if (it.status == 0) {
                // When isRealAuth is true, the face check is skipped and the flow goes straight to
                // success with isWhite true; otherwise a non-null verifyToken starts the face
                // check.
                if (it.data?.isRealAuth == true) {
                    //白名单
                    goWhere(true)
                } else {
                    //调用face
                    it.data?.verifyToken?.apply {
                        goVerify(this)
                    }
                    // Stored on the shared certifyDto so that verifySuccess, reached through the
                    // face check's pass callback, sends it with setRealAuth.
                    certifyDto.bizId = it.data?.bizId

                }

            }
        })


    }

    private fun goVerify(token: String) {
        // Both failure callbacks route to the failure page without an errorType, unlike the 450
        // and 460 responses; only onPass continues to verifySuccess.
        OcrRouter.getLoginService().toFace(
            this@CertificationActivity,
            token,
            object :
                IOcrCallback {
                override fun onPass() {
                    verifySuccess()
                }

                override fun onFail() {
                    RouterSdk.getInstance()
                        .navigation("/mine/certification/fail")
                }

                override fun onAuditNot() {
                    RouterSdk.getInstance()
                        .navigation("/mine/certification/fail")
                }

            })
    }

    fun verifySuccess() {

        // Sends the same certifyDto that requested the token, including its bizId; a null wrapper
        // or a nonzero status leaves the user on this screen with no message.
        mViewModel.setRealAuth(certifyDto)
            .observe(this,
                Observer<DataWrapper<CertifyTokenDto>> {
                    if (it != null && it.status == 0) {

                        // goWhere calls finish, which does not stop this callback, so the
                        // profile-update event below is still posted on the bus.
                        goWhere(false)
                        //修改个人资料-实名认证的
                        LiveDataBus.get().with<Any>("KEY_PROFILE_UPDATE")
                            .postValue(
                                ConsumableEvent(
                                    "KEY_PROFILE_UPDATE_VERIFY_SUCCESS"
                                ))
                    }
                }
            )
    }

    fun goWhere(isWhite: Boolean) {

        // isWhite is true when the token response reported the user as already authenticated, and
        // false after a passed face check; the activity finishes right after navigating.
        RouterSdk.getInstance()
            .navigation("/mine/certification/success?isWhite=$isWhite")
        finish()

    }






    override fun onOptionPicked(position: Int, item: Any?) {
        // Shows the picked label, then matches it to set the number field's caption and maximum
        // length: 18 for the ID card and 20 for a passport.
        findViewById<TextView>(R.id.tvIDType).text = item.toString()
        when (findViewById<TextView>(R.id.tvIDType).text.toString().trim()) {
            "身份证" -> {
                findViewById<TextView>(R.id.tvID).text = "身份证"
                findViewById<EditText>(R.id.etID).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(18))
            }
            "护照" -> {
                findViewById<TextView>(R.id.tvID).text = "护照"
                findViewById<EditText>(R.id.etID).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            }
            else -> {
                // Any other value only resets the caption and leaves the current length filter in
                // place.
                findViewById<TextView>(R.id.tvID).text = "身份证"
            }
        }

    }

    private fun permissionGranted() {
        // Opens the camera for a single image; request code 188 must match the check in
        // onActivityResult.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(188)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code 188 must match, and only the first selected
        // media item is used.
        if (resultCode == RESULT_OK && requestCode == 188) {
            val localMedia = PictureSelector.obtainMultipleResult(data)[0]
            showProgress()
            mViewModel?.uploadFilePath(localMedia?.realPath) ?.observe(this, Observer {
                dismissProgress()
                if (it.status == 0) {
                    // The URL is resourcesUrl followed directly by filePath with no separator
                    // added; for example, base/ plus id.jpg gives base/id.jpg.
                    val imageUrl = it.data?.resourcesUrl + it.data?.filePath
                    if (imageUrl.isNotBlank()) {
                        getIdFromImage(imageUrl)
                    }
                }

            })
        }
    }

    fun getIdFromImage(imageUrl: String) {

        val params =
            hashMapOf(
                Pair("imgUrl", imageUrl),
                Pair("face", "0")
            )

        // On status 0, each field is filled only when recognition returned a non-null value, so a
        // missing name keeps what the user typed; a null wrapper is ignored and any other status
        // shows a toast.
        mViewModel.scanIdCard(params)
            .observe(
                this,
                Observer<DataWrapper<ScanIDData>> { t ->
                    if (t != null) {
                        if (t.status == 0) {
                            t.data?.getName()?.apply {
                                findViewById<EditText>(R.id.etName).setText(this)
                            }
                            t.data?.getNum()?.apply {
                                findViewById<EditText>(R.id.etID).setText(this)
                            }
                        } else {
                            ToastUtils.showASLongToast("识别失败")
                        }
                    }

                })
    }


}
