/*
 * Exposes the profile screen's server calls and tracking events as view-model methods. Most
 * network methods wrap one ProfileApiService request, passed through
 * RxSchedulers.observableCompose, in an anonymous JetNetLiveDataMap whose createCall builds the
 * Observable. Each of them registers that map's disposable with the inherited addDisposable and
 * returns its LiveData of DataWrapper results. getUserData instead subscribes itself with a
 * ResultObserver, syncs the login module's stored user JSON, and posts status-coded wrappers
 * directly. Every public method and every callback times itself with System.currentTimeMillis and
 * prints to standard output only when a span exceeds 500 ms.
 */
package com.vellalor.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.net.ResultObserver;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.exception.NetThrowable;
import com.vellalor.profile.api.ProfileApiService;
import com.vellalor.profile.model.CertifyDto;
import com.vellalor.profile.model.CertifyTokenDto;
import com.vellalor.profile.model.LogoinOutBean;
import com.vellalor.profile.model.ProfileData;
import com.vellalor.profile.model.ScanIDData;
import com.vellalor.profile.model.UploadFileRespDto;
import com.vellalor.profile.model.UserDto;
import com.vellalor.profile.model.UserSettingDto;
import com.vellalor.profile.model.UserUpdateDto;
import com.vellalor.profile.model.WalletDto;
import com.google.gson.Gson;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The network methods follow one pattern, apart from getUserData: build the request inside
 * createCall, register the disposable, return asLiveData. Each call creates a new
 * JetNetLiveDataMap, so callers get a fresh LiveData per invocation rather than a shared one.
 */
public class ProfileViewModel extends BaseViewModel {

    /**
     * Requests the profile list without parameters. Observers get the list wrapped in DataWrapper,
     * and whatever status and error fields JetNetLiveDataMap sets on it.
     */
    public LiveData<DataWrapper<List<ProfileData>>> getProfileData() {
        // Wall-clock start for the whole method. The outer span covers only building the map and
        // taking its LiveData, not the network round trip, because the end time is read just
        // before returning.
        long totalStart_ = System.currentTimeMillis();
        // Anonymous subclass so createCall can supply this endpoint's Observable; all request
        // details for this method live inside that override.
        JetNetLiveDataMap<List<ProfileData>> jetNetLiveDataMap = new JetNetLiveDataMap<List<ProfileData>>() {
            @Override
            protected Observable<ResultEntity<List<ProfileData>>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<List<ProfileData>>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .profileData()
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                // The inner span ends as soon as the Observable chain is built. For example, if
                // the service lookup and compose take 620 ms, the line is printed with (620ms); at
                // 500 ms exactly nothing is printed, because the test is strictly greater than.
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$1" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        // Hands the map's Disposable to the base view model through addDisposable, so the
        // subscription it tracks is held alongside the others registered by this class.
        addDisposable(jetNetLiveDataMap.getDisposable());
        // The caller observes this LiveData; it is the only handle returned, so the map itself is
        // not kept anywhere in this class.
        LiveData<DataWrapper<List<ProfileData>>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "getProfileData" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Unlike the other fetches, this builds its own MutableLiveData and subscribes directly,
     * because on success it also updates the login module's cached user and broadcasts a change
     * before posting the result.
     */
    public LiveData<DataWrapper<UserDto>> getUserData() {
        long totalStart_ = System.currentTimeMillis();
        // Raw constructors assigned to typed variables; the generic types come only from the
        // declarations.
        MutableLiveData<DataWrapper<UserDto>> liveData_ = new MutableLiveData();
        // One wrapper instance is shared by the success and error callbacks; whichever runs sets
        // status and payload on it and posts the same object.
        DataWrapper<UserDto> dataWrapper_ = new DataWrapper();
        Observable<ResultEntity<UserDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                .getUserInfo()
                .compose(RxSchedulers.observableCompose());
        // subscribeWith returns the observer itself, which is cast back to ResultObserver and
        // registered with addDisposable. ResultObserver is used as a raw type, so the base
        // callback receives Object and the Object overload below forwards to the typed handler.
        addDisposable((ResultObserver)observable.subscribeWith(new ResultObserver() {
            // Typed success handler. It is an overload rather than an override, and is reached
            // only through the Object overload's cast.
            protected void onHandleSuccess(ResultEntity<UserDto> resultEntity) {
                long startTime_$2 = System.currentTimeMillis();
                LoginService loginService = LoginRouter.INSTANCE.getLoginService();
                Gson gson = new Gson();
                // Current user JSON as stored by the login service, read before deciding whether
                // anything changed.
                String userJson1 = loginService.getUser();
                // Serializes the fetched user with a new Gson instance. The comparison below is
                // plain string equality, so any textual difference between the stored and the
                // serialized JSON, including field order or formatting, counts as a change.
                String userJson2 = gson.toJson(resultEntity.getData());
                // Persist and broadcast only when the stored user differs from the fetched one
                if (!userJson1.equals(userJson2)) {
                    // Stores the fetched user as JSON in the login service, so that later calls to
                    // getUser return the new text and the next comparison finds no change.
                    loginService.setUserData(gson.toJson(resultEntity.getData()));
                    // Notifies listeners on the LiveDataBus channel "KEY_LOGIN_UPDATE" only when
                    // the stored user actually changed; an unchanged user posts nothing on the
                    // bus.
                    LiveDataBus.get().with("KEY_LOGIN_UPDATE").postValue("KEY_LOGIN_UPDATE_VALUE");
                }
                // Status 0 marks success here and status 1 marks a network error in the handler
                // below. The wrapper is posted in both the changed and the unchanged case, after
                // the bus update.
                dataWrapper_.setStatus(0);
                dataWrapper_.setData(resultEntity.getData());
                // postValue rather than setValue, since the callback thread depends on the
                // schedulers applied by observableCompose; LiveData delivers posted values on the
                // main thread.
                liveData_.postValue(dataWrapper_);
                long entTime_$2 = System.currentTimeMillis();
                long time_$2 = entTime_$2 - startTime_$2;
                if (time_$2 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$2" + "/" + "onHandleSuccess" + " --> execution time : " + "(" + time_$2 + "ms)");
            }

            // Network-error path: lets the base class run its handling first, then reuses the
            // shared wrapper with status 1 and the NetThrowable so observers can show the failure.
            @Override
            protected void onHandleError(NetThrowable throwable) {
                long startTime_$1 = System.currentTimeMillis();
                super.onHandleError(throwable);
                dataWrapper_.setStatus(1);
                dataWrapper_.setNetException(throwable);
                liveData_.postValue(dataWrapper_);
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$2" + "/" + "onHandleError" + " --> execution time : " + "(" + time_$1 + "ms)");
            }

            // Message-and-code error path. It only delegates to super and posts nothing to
            // liveData_, so observers of getUserData see no update from this class when this path
            // runs.
            @Override
            protected void onHandleError(String message, int code) {
                long startTime_$3 = System.currentTimeMillis();
                super.onHandleError(message, code);
                long entTime_$3 = System.currentTimeMillis();
                long time_$3 = entTime_$3 - startTime_$3;
                if (time_$3 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$2" + "/" + "onHandleError" + " --> execution time : " + "(" + time_$3 + "ms)");
            }

            // Entry point the raw ResultObserver calls with Object. It casts to
            // ResultEntity<UserDto> and dispatches to the typed overload above. Its timing span
            // therefore includes the whole typed handler, so a slow handler is printed twice, once
            // for each method.
            @Override
            protected void onHandleSuccess(Object objT) {
                long startTime_$4 = System.currentTimeMillis();
                // The cast is unchecked; it holds as long as the observable is the getUserInfo
                // stream built above.
                onHandleSuccess((ResultEntity<UserDto>) objT);
                long entTime_$4 = System.currentTimeMillis();
                long time_$4 = entTime_$4 - startTime_$4;
                if (time_$4 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$2" + "/" + "onHandleSuccess" + " --> execution time : " + "(" + time_$4 + "ms)");
            }
        }));
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "getUserData" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData_;
    }

    /**
     * Sends the caller's map to loginOutApi unchanged. The map is captured by the anonymous class,
     * not copied, so the request uses whatever the map holds when createCall runs.
     */
    public LiveData<DataWrapper<LogoinOutBean>> loginOut(final Map<String, Object> params) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<LogoinOutBean> jetNetLiveDataMap = new JetNetLiveDataMap<LogoinOutBean>() {
            @Override
            protected Observable<ResultEntity<LogoinOutBean>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<LogoinOutBean>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .loginOutApi(params)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$3" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<LogoinOutBean>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "loginOut" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Posts the given UserSettingDto to updateUserInfo and exposes the server's UserUpdateDto
     * reply. The same settings object is captured, so mutating it before createCall runs changes
     * what is sent.
     */
    public LiveData<DataWrapper<UserUpdateDto>> updateUser(final UserSettingDto params) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<UserUpdateDto> jetNetLiveDataMap = new JetNetLiveDataMap<UserUpdateDto>() {
            @Override
            protected Observable<ResultEntity<UserUpdateDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<UserUpdateDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .updateUserInfo(params)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$4" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<UserUpdateDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "updateUser" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Fetches the user's settings with no parameters. The reply type UserSettingDto is the same
     * type updateUser sends, so a fetched object can be edited and passed back.
     */
    public LiveData<DataWrapper<UserSettingDto>> getUserSetting() {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<UserSettingDto> jetNetLiveDataMap = new JetNetLiveDataMap<UserSettingDto>() {
            @Override
            protected Observable<ResultEntity<UserSettingDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<UserSettingDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .getUserSetting()
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$5" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<UserSettingDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "getUserSetting" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Uploads one local file as a multipart part named "file". The path is not checked here; a
     * missing file surfaces only when the request body is written.
     */
    public LiveData<DataWrapper<UploadFileRespDto>> uploadFilePath(final String filePath) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<UploadFileRespDto> jetNetLiveDataMap = new JetNetLiveDataMap<UploadFileRespDto>() {
            @Override
            protected Observable<ResultEntity<UploadFileRespDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                // File object only; nothing is read until OkHttp writes the request body from the
                // file.
                File file = new File(filePath);
                // Default MIME type, kept for every path that does not contain ".png".
                String fileType = "image/jpg";
                // Picks the type by substring anywhere in the lowercased path, not just the
                // extension. For example "/sdcard/A.PNG" becomes "/sdcard/a.png" and gets
                // image/png, "/x/photo.jpeg" stays image/jpg, and "/x.png.d/a.gif" also gets
                // image/png because the directory name matches.
                if (filePath.toLowerCase(Locale.CHINA).contains(".png")) {
                    fileType = "image/png";
                }
                // Body streams the file contents with the chosen media type; the size comes from
                // the file at write time.
                RequestBody body = RequestBody.create(MediaType.parse(fileType), file);
                // Form field "file" with the file's own name, without its directories, as the
                // part's filename.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                Observable<ResultEntity<UploadFileRespDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .fetchUploadFile(part)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$6" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<UploadFileRespDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "uploadFilePath" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Binds an account by sending the single string under key "strParam"; the reply has the same
     * type as updateUser's.
     */
    public LiveData<DataWrapper<UserUpdateDto>> bindWx(final String param) {
        long totalStart_ = System.currentTimeMillis();
        // Map is built once, outside createCall, and captured as final, so every call of
        // createCall on this instance sends the same one-entry map.
        final Map<String, Object> map = new HashMap<>();
        map.put("strParam", param);
        JetNetLiveDataMap<UserUpdateDto> jetNetLiveDataMap = new JetNetLiveDataMap<UserUpdateDto>() {
            @Override
            protected Observable<ResultEntity<UserUpdateDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<UserUpdateDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .bindUserInfo(map)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$7" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<UserUpdateDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "bindWx" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Unbinds by calling unBindUserInfo with a map that holds no entries; the request carries no
     * parameters from this side.
     */
    public LiveData<DataWrapper<UserUpdateDto>> unBindWx() {
        long totalStart_ = System.currentTimeMillis();
        final Map<String, Object> map = new HashMap<>();
        JetNetLiveDataMap<UserUpdateDto> jetNetLiveDataMap = new JetNetLiveDataMap<UserUpdateDto>() {
            @Override
            protected Observable<ResultEntity<UserUpdateDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<UserUpdateDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .unBindUserInfo(map)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$8" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<UserUpdateDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "unBindWx" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Sends the CertifyDto to certifyToken and returns the token reply; setRealAuth below takes
     * the same input type and returns the same reply type.
     */
    public LiveData<DataWrapper<CertifyTokenDto>> getCertifyToken(final CertifyDto certifyDto) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<CertifyTokenDto> jetNetLiveDataMap = new JetNetLiveDataMap<CertifyTokenDto>() {
            @Override
            protected Observable<ResultEntity<CertifyTokenDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<CertifyTokenDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .certifyToken(certifyDto)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$9" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<CertifyTokenDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "getCertifyToken" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Same flow as getCertifyToken but against realAuth; only the local variable names differ from
     * the other methods.
     */
    public LiveData<DataWrapper<CertifyTokenDto>> setRealAuth(final CertifyDto certifyDto) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<CertifyTokenDto> jetNetLiveData_ = new JetNetLiveDataMap<CertifyTokenDto>() {
            @Override
            protected Observable<ResultEntity<CertifyTokenDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<CertifyTokenDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .realAuth(certifyDto)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$10" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveData_.getDisposable());
        LiveData<DataWrapper<CertifyTokenDto>> liveData_ = jetNetLiveData_.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "setRealAuth" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData_;
    }

    /**
     * Passes the caller's string map to scanCard as-is, captured by reference, and exposes the
     * parsed ScanIDData.
     */
    public LiveData<DataWrapper<ScanIDData>> scanIdCard(final  Map<String, String> params) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<ScanIDData> jetNetLiveDataMap = new JetNetLiveDataMap<ScanIDData>() {
            @Override
            protected Observable<ResultEntity<ScanIDData>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<ScanIDData>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .scanCard(params)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$11" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<ScanIDData>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "scanIdCard" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Fetches the wallet with no parameters and exposes the WalletDto through the shared map
     * pattern.
     */
    public LiveData<DataWrapper<WalletDto>> getWalletInfo() {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<WalletDto> jetNetLiveDataMap = new JetNetLiveDataMap<WalletDto>() {
            @Override
            protected Observable<ResultEntity<WalletDto>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                Observable<ResultEntity<WalletDto>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .getWallet()
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$12" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<WalletDto>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "getWalletInfo" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }

    /**
     * Requests an SMS code for the given phone. The reply is typed as ScanIDData, the same result
     * type scanIdCard uses.
     */
    public LiveData<DataWrapper<ScanIDData>> getSmsCode(final String phone) {
        long totalStart_ = System.currentTimeMillis();
        JetNetLiveDataMap<ScanIDData> jetNetLiveDataMap = new JetNetLiveDataMap<ScanIDData>() {
            @Override
            protected Observable<ResultEntity<ScanIDData>> createCall() {
                long startTime_$1 = System.currentTimeMillis();
                // Map is rebuilt inside createCall with the single key "mobile", so each built
                // call carries the phone captured at the time getSmsCode was called.
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", phone);
                Observable<ResultEntity<ScanIDData>> observable = RetrofitHelp.getService(ProfileApiService.class)
                        .getSms(map)
                        .compose(RxSchedulers.observableCompose());
                long entTime_$1 = System.currentTimeMillis();
                long time_$1 = entTime_$1 - startTime_$1;
                if (time_$1 > 500L)
                    System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel$13" + "/" + "createCall" + " --> execution time : " + "(" + time_$1 + "ms)");
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<ScanIDData>> liveData = jetNetLiveDataMap.asLiveData();
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "getSmsCode" + " --> execution time : " + "(" + totalTime_ + "ms)");
        return liveData;
    }


    /**
     * Records a load event rather than fetching anything: category "APP_MINE", name "loadMine",
     * type "APP_LOAD". It returns nothing to observe.
     */
    public void loadMessage() {
        long totalStart_ = System.currentTimeMillis();
        // Fire-and-forget tracking call; its time counts toward the 500 ms print test for this
        // method.
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "loadMine",
                "APP_LOAD");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "loadMessage" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }


    /**
     * Tracking only: records the event name "clickAccountEdit" under "APP_MINE" with type "CLICK".
     * The click methods below differ from it only in the event name.
     */
    public void clickAccountEdit() {
        long totalStart_ = System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "clickAccountEdit",
                "CLICK");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "clickAccountEdit" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }

    /**
     * Records "clickSetting" as an "APP_MINE" click event; no navigation or state change happens
     * here.
     */
    public void clickSetting() {
        long totalStart_ = System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "clickSetting",
                "CLICK");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "clickSetting" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }

    /**
     * Records "clickBalance" as an "APP_MINE" click event; it does not touch the wallet data from
     * getWalletInfo.
     */
    public void clickBalance() {
        long totalStart_ = System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "clickBalance",
                "CLICK");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "clickBalance" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }

    /**
     * Records "clickCoupon" as an "APP_MINE" click event through the debug tracking service.
     */
    public void clickCoupon() {
        long totalStart_ = System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "clickCoupon",
                "CLICK");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "clickCoupon" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }

    /**
     * Records "clickPoint" as an "APP_MINE" click event through the debug tracking service.
     */
    public void clickPoint() {
        long totalStart_ = System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "clickPoint",
                "CLICK");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "clickPoint" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }

    /**
     * Records "clickCard" as an "APP_MINE" click event; like the other click methods it prints
     * only if the call exceeds 500 ms.
     */
    public void clickCard() {
        long totalStart_ = System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_MINE", "clickCard",
                "CLICK");
        long totalEnd_ = System.currentTimeMillis();
        long totalTime_ = totalEnd_ - totalStart_;
        if (totalTime_ > 500L)
            System.out.println("com/vellalor/profile/viewmodel/ProfileViewModel" + "/" + "clickCard" + " --> execution time : " + "(" + totalTime_ + "ms)");
    }
}
