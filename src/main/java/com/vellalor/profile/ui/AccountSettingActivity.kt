/*
 * Shows and edits the signed-in user's account settings: avatar, nickname, gender, birthday,
 * phone, Wx binding and real-name status. initView wires the click handlers, subscribes to two
 * LiveDataBus keys, then loads settings through ProfileViewModel. Each successful load fills the
 * views in setData and caches the DTO, flags and avatar URL that later clicks read. Saving builds
 * a new UserSettingDto from the current view text, and the activity finishes once userData reports
 * success. A picked image is uploaded first, and its returned URL replaces the avatar that the
 * next save sends.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.Gravity

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.vellalor.core.base.img.ImagePicker
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.model.UserSettingDto
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.vellalor.router.RouterSdk
import com.vellalor.util.PathUtil
import com.vellalor.util.ToastUtils
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralnolio.kit_share.ThirdManager
import com.ralnolio.kit_share.iinterface.IShareListener

import kotlinx.android.synthetic.main.profile_account_activity_setting.*

/**
 * 账号设置
 */
@Route(path = ProfileRouterUrl.SWITCH_ACCOUNT_SETTING_URL)
class AccountSettingActivity : MvvmActivity<ProfileViewModel>(), OnOptionPickedListener, OnDatePickedListener {

    // Last successfully loaded settings; rlReal's click reads isRealAuth and idType from it.
    private var userDto: UserSettingDto? = null

    // True when the loaded mobile is blank or not 11 characters; only then does tvSetPhone open
    // the login route.
    private var needBing: Boolean? = false

    // Copied from isBindWx; only an exact false starts the bind flow, and true or null opens the
    // unbind dialog.
    private var needBingWx: Boolean? = false

    // Avatar URL sent on save; set from the loaded data and replaced after a successful upload.
    private var strHead: String? = null
    private var phone: String? = ""


    override fun initViewModel(): ProfileViewModel = ProfileViewModel()

    override fun getLayoutID(): Int = R.layout.profile_account_activity_setting

    // Listeners and bus observers are registered before the first load, so both UI and refresh
    // paths are ready when data arrives.
    override fun initView() {
        setTitle("账号设置")
        initListener()
        obserVerUserNotify()
        getUserInfo()
    }


    /**
     * 接收通知 刷新用户信息
     */
    private fun obserVerUserNotify() {
        val keyLogin = "KEY_LOGIN_UPDATE"
        val keyProfile = "KEY_PROFILE_UPDATE"
        // Any value posted on either key triggers a reload; the payload itself is ignored.
        LiveDataBus.get().with<Any>(keyLogin).observe(this, Observer {
            getUserInfo()
        })
        LiveDataBus.get().with<Any>(keyProfile).observe(this, Observer {
            getUserInfo()
        })
    }

    @SuppressLint("SetTextI18n")
    private fun getUserInfo() {
        // The progress indicator is dismissed on every emission, including null or failed
        // responses.
        showProgress()
        mViewModel.userSetting.observe(this) {
            dismissProgress()
            if (it != null) {
                // Only status 0 with non-null data updates the views and the cache; otherwise the
                // previous values stay on screen.
                if (it.status == 0 && it.data != null) {
                    val userDto = it.data
                    setData(userDto)
                    this.userDto = it.data
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(userDto: UserSettingDto?) {
        userDto?.let {
            if (it.avatar.isNullOrEmpty()) {
                sivHead.setImageResource(R.drawable.ui_default_header)
            } else {
                Glide.with(this).load(it.avatar)
                    .placeholder(R.drawable.ui_default_header)
                    .into(sivHead)
            }
            strHead = it.avatar
            et_name.setText(Editable.Factory.getInstance().newEditable(if (it.nickName.isNullOrBlank()) "" else it.nickName))
            // Gender arrives as "1" or "2"; any other value leaves the label empty, which
            // updateInfo later maps back to 0.
            tvGender.text = if (it.gender == "1") {
                "男"
            } else if (it.gender == "2") {
                "女"
            } else ""
            val mobile = it.userMobile
            phone = it.userMobile
            // The 11-character check keeps the substring indices valid. For example, "13812345678"
            // shows as "138****5678": the first three characters, four stars, then everything from
            // index 7.
            if (mobile.isNullOrBlank() || mobile.length != 11) {
                tvSetPhone.text = "请填写手机号"
                needBing = true
            } else {
                tvSetPhone.text = "${mobile.substring(0, 3)}****${mobile.substring(7)}"
                needBing = false
            }

            needBingWx = it.isBindWx
            if (it.isBindWx == true) {
                tvWxRealname.text = "已绑定"
            } else {
                tvWxRealname.text = "未绑定"
            }

            tvRealname.text = if (it.isRealAuth == true) "已认证" else "未认证"
            tvBirthday.text = if (it.birthday.isNullOrBlank()) "" else it.birthday
        }

    }


    private fun initListener() {
        sivHead.setOnClickListener {
            // RxPermissions emits true only when all three permissions are granted, and only then
            // does the picker open; the subscription is passed to addDisposable.
            val disposable =
                RxPermissions(this).request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe {
                        if (it) {
                            permissionGranted()
                        }
                    }
            addDisposable(disposable)

        }
        // Saving is blocked when the nickname is blank.
        rtvSave.setOnClickListener {
            if (check()) {
                updateInfo()
            }
        }
        tvGender.setOnClickListener {
            val sexPicker = SexPicker(this)
            // The picker opens on "女" regardless of the current label; onOptionPicked writes the
            // chosen item's text back to tvGender.
            sexPicker.setDefaultValue("女");
            sexPicker.setOnOptionPickedListener(this);
            sexPicker.show()

        }

        tvBirthday.setOnClickListener {
            val startDate = DateEntity.today()
            val picker = DatePicker(this).apply {
                setOnDatePickedListener(this@AccountSettingActivity)
                // 年月日模式
                wheelLayout.setDateMode(0)
                wheelLayout.setDateLabel("年", "月", "日")
                // Selectable dates run from 1900-01-01 to today, with today preselected, so future
                // birthdays cannot be picked.
                wheelLayout.setRange(DateEntity.target(1900, 1, 1), startDate, startDate)
            }
            picker.show()
        }
        tvWxRealname.setOnClickListener {
            if (needBingWx == false) {
                // The third-party login result message is passed to bindWx. Success requires both
                // status 0 and code 0, which reloads the settings; otherwise the response msg is
                // shown as a toast.
                ThirdManager.getInstance().login(this, 1, object : IShareListener {
                    override fun onStart(type: Int) {
                    }

                    override fun onResult(type: Int, message: String?) {
                        dismissProgress()
                        mViewModel.bindWx(message).observe(this@AccountSettingActivity) {
                            if (it?.status == 0 && it.code == 0) {
                                getUserInfo()
                            } else {
                                ToastUtils.showLongToast(it.msg)
                            }
                        }
                    }

                    override fun onCancel(type: Int) {
                        dismissProgress()
                    }

                    override fun onError(type: Int, throwable: Throwable?) {
                        dismissProgress()
                    }
                })
            } else {
                (WxUnBindDialog().setGravity(Gravity.BOTTOM)
                    .show(supportFragmentManager) as WxUnBindDialog).apply {
                        setOutCancel(false)
                        setInterface(object : WxUnBindDialog.ICallBackInterface {
                            // Settings are reloaded after the unbind response whatever its result,
                            // so the label and flag follow the server state.
                            override fun unBind() {
                                mViewModel.unBindWx()
                                    .observe(this@AccountSettingActivity) {
                                        getUserInfo()
                                    }
                            }

                        })
                    }
            }
        }
        tvSetPhone.setOnClickListener {
            if (needBing == true) {
                RouterSdk.getInstance()
                    .navigation("dsl://login/loginactivity?id=12")
            }
        }
        rlReal.setOnClickListener {
            // Certified users open the info page with their idType; everyone else opens the
            // account certification page.
            if (userDto?.isRealAuth == true) {
                RouterSdk.getInstance()
                    .navigation("/mine/certification/info?idType=${userDto?.idType}")
            } else RouterSdk.getInstance().navigation("/mine/certification/account")
        }
    }

    override fun onOptionPicked(position: Int, item: Any?) {
        tvGender.text = item.toString()
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        // Parts are not zero-padded, so year 2000, month 3, day 5 becomes "2000-3-5", which
        // updateInfo sends as-is.
        tvBirthday.text = "$year-$month-$day"
    }

    // A fresh DTO is filled from the views rather than from userDto, so only avatar, nickname,
    // gender and birthday are set here.
    private fun updateInfo() {
        showProgress()
        val user = UserSettingDto()
        user.avatar = strHead
        user.nickName = et_name.text.toString().trim()
        // Labels map back to codes: "男" to 1, "女" to 2, and an empty or other label to 0.
        user.gender = when (tvGender.text.toString().trim()) {
            "男" -> 1
            "女" -> 2
            else -> 0
        }
        user.birthday = tvBirthday.text.toString().trim()
        // On failure the progress indicator is dismissed without a message and the screen stays
        // open.
        mViewModel.updateUser(user).observe(this) {
            dismissProgress()
            if (it.isSuccess) {
                ToastUtils.showASLongToast("保存成功")
                compareInfo()
            }
        }
    }

    private fun check(): Boolean {
        val userName = et_name.text.toString().trim()

        if (userName.isBlank()) {
            ToastUtils.showASLongToast("用户名不可为空")
            return false
        }
        return true
    }

    private fun compareInfo() {
        // The screen closes only when userData emits a success result.
        mViewModel.userData.observe(this) {
            if (it.isSuccess) {
                finish()
            }
        }

    }

    private fun permissionGranted() {
        ImagePicker.picImage(this, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188：图片选择请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val localMedia: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
            val path = PathUtil.getRealPath(this, localMedia.compressPath)
            mViewModel?.uploadFilePath(path)?.observe(this) {
                if (it.status == 0) {
                    strHead = it.data?.resourcesUrl + it.data?.filePath
                    if (!strHead.isNullOrBlank()) {
                        this@AccountSettingActivity.runOnUiThread {
                            Glide.with(this@AccountSettingActivity).load(strHead)
                                .into(sivHead)
                        }
                    }
                }
            }
        }
    }

    override fun isStatusBarTopPadding(): Boolean {
        return true
    }
}
