/*
 * Exposes the consultation screen's server requests as LiveData. Each public method wraps one
 * InqueryApiService call in a new anonymous JetNetLiveDataMap, whose createCall builds the
 * Retrofit Observable and applies RxSchedulers.observableCompose. The method then registers the
 * map's Disposable through the inherited addDisposable and returns asLiveData, so each call yields
 * its own stream and no request state lives in fields. Arguments are captured by the anonymous
 * classes and passed to the service unchanged, except in the upload, which turns a path into a
 * multipart part. The outer method and createCall each time themselves and print to standard
 * output only past 500 ms.
 */
package com.ralnolio.buis_inquery.viewmodel;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.ralnolio.buis_inquery.InqueryApiService;
import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest;
import com.ralnolio.buis_inquery.bean.CancelOrderRequestBean;
import com.ralnolio.buis_inquery.bean.ChatRecordBean;
import com.ralnolio.buis_inquery.bean.EndConsultationResponse;
import com.ralnolio.buis_inquery.bean.InitiateInterviewRequest;
import com.ralnolio.buis_inquery.bean.InitiateInterviewResponse;
import com.ralnolio.buis_inquery.bean.InqueryUserDto;
import com.ralnolio.buis_inquery.bean.RefreshQueueResponse;
import com.ralnolio.buis_inquery.bean.TencentImSignResponseData;
import com.ralnolio.buis_inquery.bean.UploadFileResp;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InQueryViewModel extends BaseViewModel implements IInQueryContract.IInQueryViewModel {


    public LiveData<DataWrapper<UploadFileResp>> uploadFilePath(String filePath) {
        // The outer timer covers creating the map, fetching and registering its Disposable, and
        // asLiveData, including whatever work those calls do.
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<UploadFileResp> dataMap = new JetNetLiveDataMap<UploadFileResp>() {
            @Override
            protected Observable<ResultEntity<UploadFileResp>> createCall() {
                // This timer covers only assembling the request and the Observable. With
                // Retrofit's Rx adapter, the HTTP exchange runs on subscription, so network
                // latency is not counted here.
                long callStartTime = System.currentTimeMillis();
                File file = new File(filePath);
                // A fixed locale keeps the lowercasing the same whatever the device default is, so
                // ".PNG" and ".png" both match the test below.
                String lowerCase = filePath.toLowerCase(Locale.CHINA);
                // The content type comes from a substring test over the whole lowercased path. For
                // example, "/sdcard/DCIM/a.PNG" becomes "/sdcard/dcim/a.png" and gets image/png,
                // while "/sdcard/b.jpeg" falls to image/jpg. OkHttp reads the file's bytes when
                // the body is written, so a missing file is not noticed at this point.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse((lowerCase.contains(".png") ? "image/png" : "image/jpg")), file);
                // The part goes under the form field "file", with file.getName(), the last path
                // segment, as its filename. For example, "/sdcard/b.jpeg" uploads as b.jpeg.
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // compose applies the shared RxSchedulers transformer to the chain before it is
                // returned to JetNetLiveDataMap.
                Observable<ResultEntity<UploadFileResp>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .fetchUploadFile(body)
                        .compose(RxSchedulers.observableCompose());
                // log calls slower than 500 ms
                long callElapsed = System.currentTimeMillis() - callStartTime;
                // The test is strictly greater than, so a call taking exactly 500 ms is not
                // printed and one taking 501 ms is.
                if (callElapsed > 500L) {
                    // The labels name anonymous classes $1 to $9 in declaration order, matching
                    // javac's numbering. They are plain literals, so adding or reordering an
                    // anonymous class shifts javac's numbers without changing these strings.
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$1/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        // The map's Disposable is registered with the base view model before the LiveData is
        // handed to the caller.
        addDisposable(dataMap.getDisposable());
        // A new map is built on every call, so calling a method twice gives two independent
        // LiveData instances, not a shared one.
        LiveData<DataWrapper<UploadFileResp>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        // This check uses the same strict 500 ms threshold as createCall, but it measures the
        // whole method rather than request assembly alone.
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/uploadFilePath --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * This method takes no arguments, so every call issues the same request. The payload arrives
     * as TencentImSignResponseData inside a DataWrapper.
     */
    @Override
    public LiveData<DataWrapper<TencentImSignResponseData>> fetchTencentImSign() {
        long startTime = System.currentTimeMillis();
        // Each method repeats this map, register and time pattern. A new request method needs the
        // same order of steps: build the map, call addDisposable, then asLiveData.
        JetNetLiveDataMap<TencentImSignResponseData> dataMap = new JetNetLiveDataMap<TencentImSignResponseData>() {
            @Override
            protected Observable<ResultEntity<TencentImSignResponseData>> createCall() {
                long callStartTime = System.currentTimeMillis();
                Observable<ResultEntity<TencentImSignResponseData>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .fetchTencentImSign()
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$2/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<TencentImSignResponseData>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/fetchTencentImSign --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }


    /**
     * The result type is Object, so subscribers get no typed payload and can only react to the
     * DataWrapper itself.
     */
    @Override
    public LiveData<DataWrapper<Object>> postCancelOrder(CancelOrderRequestBean body) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<Object> dataMap = new JetNetLiveDataMap<Object>() {
            @Override
            protected Observable<ResultEntity<Object>> createCall() {
                long callStartTime = System.currentTimeMillis();
                // body is the captured parameter reference and is not copied here, so any change
                // made to the same CancelOrderRequestBean before createCall runs is what gets
                // sent.
                Observable<ResultEntity<Object>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .postCancelOrder(body)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$3/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<Object>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/postCancelOrder --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * The payload is typed as InitiateInterviewResponse. The InitiateInterviewRequest is captured
     * by reference, like the cancel body, and reaches the service as is.
     */
    @Override
    public LiveData<DataWrapper<InitiateInterviewResponse>> fetchInitiateAnInterview(InitiateInterviewRequest body) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<InitiateInterviewResponse> dataMap = new JetNetLiveDataMap<InitiateInterviewResponse>() {
            @Override
            protected Observable<ResultEntity<InitiateInterviewResponse>> createCall() {
                long callStartTime = System.currentTimeMillis();
                // As in every method, this only builds and composes the Observable. Subscribing
                // and delivering the response are left to JetNetLiveDataMap.
                Observable<ResultEntity<InitiateInterviewResponse>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .fetchInitiateAnInterview(body)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$4/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<InitiateInterviewResponse>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/fetchInitiateAnInterview --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * orderId is not validated here; a null or empty value reaches the service's fetchRefreshQueue
     * exactly as given.
     */
    @Override
    public LiveData<DataWrapper<RefreshQueueResponse>> fetchRefreshQueue(String orderId) {
        long startTime = System.currentTimeMillis();
        // Each poll of the queue goes through a new map and a new Disposable, so repeated
        // refreshes each add a registration through addDisposable.
        JetNetLiveDataMap<RefreshQueueResponse> dataMap = new JetNetLiveDataMap<RefreshQueueResponse>() {
            @Override
            protected Observable<ResultEntity<RefreshQueueResponse>> createCall() {
                long callStartTime = System.currentTimeMillis();
                Observable<ResultEntity<RefreshQueueResponse>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .fetchRefreshQueue(orderId)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$5/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<RefreshQueueResponse>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/fetchRefreshQueue --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * The result type comes from the IM widget bean package, CustomOrderQuestionBean, rather than
     * from buis_inquery.bean. The AnswerQuestionsRequest is captured by reference and passed
     * through.
     */
    @Override
    public LiveData<DataWrapper<CustomOrderQuestionBean>> fetchAnswerQuestions(AnswerQuestionsRequest json) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<CustomOrderQuestionBean> dataMap = new JetNetLiveDataMap<CustomOrderQuestionBean>() {
            @Override
            protected Observable<ResultEntity<CustomOrderQuestionBean>> createCall() {
                long callStartTime = System.currentTimeMillis();
                Observable<ResultEntity<CustomOrderQuestionBean>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .fetchAnswerQuestions(json)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$6/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<CustomOrderQuestionBean>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/fetchAnswerQuestions --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * The payload is typed EndConsultationResponse, and orderId passes to
     * fetchDoctorActivityService without any check or conversion.
     */
    @Override
    public LiveData<DataWrapper<EndConsultationResponse>> fetchDoctorActivityService(String orderId) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<EndConsultationResponse> dataMap = new JetNetLiveDataMap<EndConsultationResponse>() {
            @Override
            protected Observable<ResultEntity<EndConsultationResponse>> createCall() {
                long callStartTime = System.currentTimeMillis();
                Observable<ResultEntity<EndConsultationResponse>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .fetchDoctorActivityService(orderId)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$7/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<EndConsultationResponse>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/fetchDoctorActivityService --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * This method has no parameters and keeps no cache, so every call sends a new request for the
     * InqueryUserDto.
     */
    @Override
    public LiveData<DataWrapper<InqueryUserDto>> getUserInfo() {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<InqueryUserDto> dataMap = new JetNetLiveDataMap<InqueryUserDto>() {
            @Override
            protected Observable<ResultEntity<InqueryUserDto>> createCall() {
                long callStartTime = System.currentTimeMillis();
                Observable<ResultEntity<InqueryUserDto>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .getUserInfo()
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$8/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<InqueryUserDto>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/getUserInfo --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * It delegates to the service's getMessageList, so the two names differ. The payload is a List
     * of ChatRecordBean exactly as delivered in the ResultEntity, with no sorting or filtering
     * here.
     */
    @Override
    public LiveData<DataWrapper<List<ChatRecordBean>>> getMessage(String orderId) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<List<ChatRecordBean>> dataMap = new JetNetLiveDataMap<List<ChatRecordBean>>() {
            @Override
            protected Observable<ResultEntity<List<ChatRecordBean>>> createCall() {
                long callStartTime = System.currentTimeMillis();
                Observable<ResultEntity<List<ChatRecordBean>>> observable = RetrofitHelp
                        .getService(InqueryApiService.class)
                        .getMessageList(orderId)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel$9/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        // As in the other methods, the Disposable is registered before asLiveData, so this
        // request's subscription is held with the view model's others.
        addDisposable(dataMap.getDisposable());
        LiveData<DataWrapper<List<ChatRecordBean>>> liveData = dataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_inquery/viewmodel/InQueryViewModel/getMessage --> execution time : ("
                    + elapsed + "ms)");
        }
        // The caller receives the LiveData at once, without waiting; results arrive later through
        // DataWrapper updates from JetNetLiveDataMap.
        return liveData;
    }
}
