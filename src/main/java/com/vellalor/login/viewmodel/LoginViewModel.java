/*
 * Runs the phone login flow: it sends an SMS code, submits a login, binds a phone number, and then
 * loads the user's profile. Each request returns a LiveData that receives a DataWrapper, with
 * status 0 on success and 1 on failure. fetchShLogins stores its response in mBindInfo, and
 * bindPhone reads it, so binding sends openId and nonceStr only after a login has returned data. A
 * successful login or bind stores the tokens, runs the login hooks, posts a login-update bus event
 * and then calls getLoginUserInfo.
 */
package com.vellalor.login.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellalor.core.base.AppManagerUtil;
import com.vellalor.core.base.BaseApplication;
import com.vellalor.core.base.CorConstant;
import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.login.api.LoginApiService;
import com.vellalor.login.dto.LoginSmsResp;
import com.vellalor.login.dto.UseManager;
import com.vellalor.login.dto.UserInforBean;
import com.vellalor.net.ResultObserver;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.exception.NetThrowable;
import com.vellalor.net.observer.NetDialogObserver;
import com.vellalor.util.NetworkUtil;
import com.vellalor.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralnolio.interface_login.LoginAutoFun;
import com.ralnolio.interface_push.PushRouter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel implements ILoginContract.ILoginViewModel {


    /**
     * The server's success code; any other code shows the response's error_msg as a long toast,
     * even when data came back.
     */
    private static final int LOGIN_SUCCESS_CODE = 10000;

    /**
     * 授权超时 code，收到后关闭当前页面
     */
    private static final int AUTH_TIME_OUT = 409;
    /**
     * 绑定手机号
     */
    private UserInforBean mBindInfo = null;

    /**
     * 发送验证码 数据
     */
    @Override
    public LiveData<DataWrapper<LoginSmsResp>> sendCode(
            String phone) {
        // The tracking event fires before the request is built, on every call, whatever the
        // outcome, and records device model, OS version, network state and the phone number.
        TrackProvider.getDebugService().onCommonEvent("APP_SEND_CODE", "APP_SEND_CODE", "CLICK", new HashMap<String, Object>() {
            {
                put("device_type", Build.MODEL + " " + Build.BRAND);
                put("device_os", "Android " + Build.VERSION.RELEASE);
                put("device_network", NetworkUtil.getNetworkState(BaseApplication.getApplication()));
                put("mobile",phone);
            }
        });
        // createCall supplies the request that sends only the mobile number; its disposable is
        // registered through addDisposable like the other requests here.
        JetNetLiveDataMap<LoginSmsResp> jetNetLiveDataMap = new JetNetLiveDataMap<LoginSmsResp>() {

            @Override
            protected Observable<ResultEntity<LoginSmsResp>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", phone);
                return RetrofitHelp.getService(LoginApiService.class).loginApi(params).compose(RxSchedulers.observableCompose());
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        return jetNetLiveDataMap.asLiveData();
    }

    /**
     * 登录
     */
    @Override
    public LiveData<DataWrapper<UserInforBean>> fetchShLogins(Context context, Map<String, Object> params, String trackPage) {
        // Each call creates its own LiveData, so an observer only sees the result of the login it
        // started; one DataWrapper is filled in and then posted.
        MutableLiveData<DataWrapper<UserInforBean>> resData = new MutableLiveData<>();
        DataWrapper<UserInforBean> data = new DataWrapper<>();
        // 加入推送 deviceId
        params.put("deviceId", PushRouter.getPushService().getDeviceId());
        // 埋点
        mobileLogin(trackPage, params);
        // The caller's params map is changed in place, gaining deviceId before tracking and the
        // request read it.
        addDisposable(RetrofitHelp.getService(LoginApiService.class).fetchShLogin(params)
                .compose(RxSchedulers.observableCompose())
                .subscribeWith(new NetDialogObserver<ResultEntity<UserInforBean>>(context) {
                    @Override
                    protected void onHandleSuccess(ResultEntity<UserInforBean> apiResult) {
                        if (apiResult != null && apiResult.getData() != null) {
                            UserInforBean userData = apiResult.getData();
                            // Kept so that a later bindPhone call can send this login's openId and
                            // nonceStr.
                            mBindInfo = userData;
                            // With bindStatus false, tokens are stored only when the response says
                            // the user is logged in; otherwise the data is still posted with
                            // status 0 so the screen can go on to binding.
                            postSuccessValue(data, resData, apiResult, userData, false);
                        } else {
                            postFailValue(data, resData, null);
                        }
                        CorConstant.oneTimeRefresh = false;

                        // This runs after the value is posted, so a response carrying data but a
                        // code other than 10000 reaches observers as status 0 and also shows a
                        // toast.
                        if (apiResult.getCode() != LOGIN_SUCCESS_CODE) {
                            ToastUtils.showLongToast(apiResult.getError_msg());
                        }
                    }

                    @Override
                    protected void onHandleError(NetThrowable e) {
                        // On failure, status 1 is posted with the NetThrowable attached.
                        super.onHandleError(e);
                        // 请求失败
                        postFailValue(data, resData, e);
                    }
                }));

        return resData;
    }


    /**
     * 绑定手机号
     */
    public LiveData<DataWrapper<UserInforBean>> bindPhone(String mobile, String validCode) {
        // If no login has stored mBindInfo, or its fields are empty, only mobile and validCode are
        // sent.
        MutableLiveData<DataWrapper<UserInforBean>> resData = new MutableLiveData<>();
        DataWrapper<UserInforBean> data = new DataWrapper<>();
        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);
        params.put("validCode", validCode);

        if (mBindInfo != null) {
            if (!TextUtils.isEmpty(mBindInfo.getOpenId())) {
                params.put("openId", mBindInfo.getOpenId());
            }
            if (!TextUtils.isEmpty(mBindInfo.getNonceStr())) {
                params.put("nonceStr", mBindInfo.getNonceStr());
            }
        }

        addDisposable(RetrofitHelp.getService(LoginApiService.class).boundInfo(params)
                .compose(RxSchedulers.observableCompose())
                .subscribeWith(new ResultObserver<ResultEntity<UserInforBean>>() {
                    @Override
                    protected void onHandleSuccess(ResultEntity<UserInforBean> apiResult) {
                        if (apiResult != null && apiResult.getData() != null) {
                            UserInforBean userData = apiResult.getData();
                            // bindStatus true makes postSuccessValue store the tokens whatever the
                            // login status in the response.
                            postSuccessValue(data, resData, apiResult, userData, true);
                        } else {
                            postFailValue(data, resData, null);
                        }

                        if (apiResult.getCode() != LOGIN_SUCCESS_CODE) {
                            ToastUtils.showLongToast(apiResult.getError_msg());
                        }
                        // Example: a response with code 409 first shows its error message, since
                        // 409 is not 10000, and then finishes the current activity; a finishing or
                        // destroyed activity is left alone.
                        if (apiResult.getCode() == AUTH_TIME_OUT) {
                            Activity activity = AppManagerUtil.currentActivity();
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                activity.finish();
                            }
                        }

                        CorConstant.oneTimeRefresh = false;
                    }

                    @Override
                    protected void onHandleError(NetThrowable e) {
                        super.onHandleError(e);
                        // 请求失败
                        postFailValue(data, resData, e);
                    }
                }));
        return resData;

    }


    /**
     * 请求失败返回数据
     */
    private void postFailValue(DataWrapper<UserInforBean> data, MutableLiveData<DataWrapper<UserInforBean>> resData, NetThrowable e) {
        // e is null when the server answered without data, so then only status 1 marks the
        // failure.
        data.setStatus(1);
        if (e != null) {
            data.setNetException(e);
        }
        resData.postValue(data);
        CorConstant.oneTimeRefresh = false;
    }

    /**
     * 请求成功返回数据
     */
    private void postSuccessValue(DataWrapper<UserInforBean> data, MutableLiveData<DataWrapper<UserInforBean>> resData, ResultEntity<UserInforBean> netData, UserInforBean userData, boolean bindStatus) {
        if (userData != null) {
            //  判断状态
            // 当前是否绑定了手机号
            if (bindStatus || userData.getLoginStatus()) {
                UserInforBean userInforBean = userData;
                UseManager.Companion.getInstance().setAccessToken(userInforBean.getAccess_token());
                UseManager.Companion.getInstance().setRefreshToken(userInforBean.getRefresh_token());
                //登录成功  调用其他业务实现 注册方法
                LoginAutoFun.doLoginSuccessFun();
                LiveDataBus.get().with("KEY_LOGIN_UPDATE").postValue("KEY_LOGIN_UPDATE_VALUE");
                // 登录成功 调取个人信息接口。
                getLoginUserInfo();
            }
        }
        // Status 0 and the data are posted even when userData is null.
        data.setStatus(0);
        // Both callers pass apiResult.getData() as userData, so this posts the same object.
        data.setData(netData.getData());
        resData.postValue(data);
    }


    /**
     * 获取个人信息
     */
    @Override
    public void getLoginUserInfo() {
        // A null result or null data is skipped without notice; otherwise the profile is
        // serialized with Gson, stored as JSON in UseManager, and its userId is set as the Bugly
        // crash-report user id. No error handler is overridden here.
        RetrofitHelp.getService(LoginApiService.class).getUserInfo().compose(RxSchedulers.observableCompose()).subscribeWith(new ResultObserver<ResultEntity<UserInforBean>>() {
            @Override
            protected void onHandleSuccess(ResultEntity<UserInforBean> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                Gson gson = new Gson();
                String userJson = gson.toJson(result.getData());
                UseManager.Companion.getInstance().setData(userJson);
                CrashReport.setUserId(result.getData().getUserId());
            }
        });
    }

    /**
     * 埋点记录登录页面加载
     */
    public void loadLoginPage() {
        // 进入登录页面加载触发
        TrackProvider.getDebugService().onCommonEvent("APP_LOGIN", "loadLoginPage", "APP_LOAD");

    }

    /**
     * 登录埋点
     */
    public void mobileLogin(String trackPage, Map<String, Object> params) {
        // Tracking errors are caught and printed so they never stop the login request; for
        // example, a null trackPage throws at the equals call and lands here.
        try {
            // 带参埋点
            HashMap<String, Object> parent = new HashMap<>();
            // 上报参数
            parent.put("device_type", Build.MODEL + " " + Build.BRAND);
            parent.put("device_os", "Android " + Build.VERSION.RELEASE);
            parent.put("device_network", NetworkUtil.getNetworkState(BaseApplication.getApplication()));
            // 区分传参
            if (trackPage.equals("mobileLogin")) {
                parent.put("mobile", params.get("mobile"));
            } else {
                parent.put("login_code", params.get("encryptedData"));
            }

            TrackProvider.getDebugService().onCommonEvent("APP_LOGIN", trackPage, "CLICK", parent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
