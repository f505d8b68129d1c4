/*
 * Exposes two network calls, a multipart file upload and a bind request, as LiveData. Each public
 * method builds an anonymous JetNetLiveDataMap whose createCall returns the Retrofit Observable
 * from WebApiService with RxSchedulers.observableCompose applied. It then registers the map's
 * disposable through addDisposable and returns the map's asLiveData view. Both methods and both
 * createCall bodies time themselves and print a stdout line naming the method only when more than
 * 500 ms elapse.
 */
package com.vellalor.sweb.viewmodel;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.sweb.api.WebApiService;
import com.vellalor.sweb.data.LoginBean;
import com.vellalor.sweb.data.UploadFileResp;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WebviewViewModel extends BaseViewModel {

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     * @return 上传结果
     */
    public LiveData<DataWrapper<UploadFileResp>> uploadFilePath(String filePath) {
        // Elapsed time runs from here to just before the return. A line is printed only when it is
        // strictly above 500 ms; otherwise nothing is printed.
        long $startTime = System.currentTimeMillis();
        long $runTime;
        JetNetLiveDataMap<UploadFileResp> map = new JetNetLiveDataMap<UploadFileResp>() {
            @Override
            protected Observable<ResultEntity<UploadFileResp>> createCall() {
                long $startTime = System.currentTimeMillis();
                long $runTime;
                // filePath is captured from the enclosing method, so it must be effectively final.
                // The File is only wrapped here and is not checked for existence.
                File file = new File(filePath);
                // 创建 RequestBody，用于封装构建RequestBody
                // @formatter:off
                RequestBody requestFile = RequestBody.create(
                        MediaType.parse(filePath.toLowerCase(Locale.CHINA).contains(".png") ? "image/png" : "image/jpg"),
                        file);
                // @formatter:on
                // MultipartBody.Part，partName 为 file
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // The MIME type above is picked by substring, not by extension. The path is
                // lowercased with Locale.CHINA, so any path containing ".png", such as "/x/A.PNG"
                // or "/x/a.png.bak", gets image/png, and every other path, such as "/x/a.gif",
                // gets image/jpg. The part is sent under the form field name file, with the file's
                // own name.
                Observable<ResultEntity<UploadFileResp>> ret = RetrofitHelp.getService(WebApiService.class).fetchUploadFile(body).compose(RxSchedulers.observableCompose());
                $runTime = System.currentTimeMillis() - $startTime;
                if ($runTime > 500)
                    System.out.println("com/vellalor/sweb/viewmodel/WebviewViewModel$1/createCall --> execution time : (" + $runTime + "ms)");
                return ret;
            }
        };
        // The map's disposable goes to the ViewModel's addDisposable before the LiveData is handed
        // out, so the request is registered with this ViewModel from the start.
        addDisposable(map.getDisposable());
        LiveData<DataWrapper<UploadFileResp>> ret = map.asLiveData();
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/sweb/viewmodel/WebviewViewModel/uploadFilePath --> execution time : (" + $runTime + "ms)");
        return ret;
    }

    /**
     * 绑定
     *
     * @param strParam 参数
     * @return 绑定结果
     */
    public LiveData<DataWrapper<LoginBean>> bindWx(String strParam) {
        long $startTime = System.currentTimeMillis();
        long $runTime;
        // Each call makes a new map holding a single entry keyed strParam. A null strParam is
        // stored as a null value, because HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("strParam", strParam);
        JetNetLiveDataMap<LoginBean> liveDataMap = new JetNetLiveDataMap<LoginBean>() {
            @Override
            protected Observable<ResultEntity<LoginBean>> createCall() {
                long $startTime = System.currentTimeMillis();
                long $runTime;
                // params is captured by the anonymous class, so bindUserInfo receives this same
                // map instance whenever createCall runs.
                Observable<ResultEntity<LoginBean>> ret = RetrofitHelp.getService(WebApiService.class).bindUserInfo(params).compose(RxSchedulers.observableCompose());
                $runTime = System.currentTimeMillis() - $startTime;
                if ($runTime > 500)
                    System.out.println("com/vellalor/sweb/viewmodel/WebviewViewModel$2/createCall --> execution time : (" + $runTime + "ms)");
                return ret;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<LoginBean>> ret = liveDataMap.asLiveData();
        $runTime = System.currentTimeMillis() - $startTime;
        if ($runTime > 500)
            System.out.println("com/vellalor/sweb/viewmodel/WebviewViewModel/bindWx --> execution time : (" + $runTime + "ms)");
        return ret;
    }

}
