/*
 * Builds the message screen's server requests and its analytics events. Each of the four request
 * methods subclasses JetNetLiveDataMap anonymously, and its createCall fills a parameter map from
 * the method's arguments and chains a MessageApiService call through
 * RxSchedulers.observableCompose. The method then passes the map's disposable to addDisposable and
 * returns asLiveData for the caller to observe. The two tracking methods send events through
 * TrackProvider and swallow any exception. Every public method, and each createCall, times itself
 * and prints a line only when it takes longer than 500 ms.
 */
package com.ralnolio.buis_message.viewmodel;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.ralnolio.buis_message.api.MessageApiService;
import com.ralnolio.buis_message.bean.MessageCommonBean;
import com.ralnolio.buis_message.bean.MessageListWrapBean;

import io.reactivex.Observable;

import java.util.HashMap;

public class MessageViewModel extends BaseViewModel {

    /**
     * Requests one page of the message list, where current is the page number sent to the server.
     */
    public LiveData<DataWrapper<MessageListWrapBean>> getMessageList(final int current) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<MessageListWrapBean> jetNetLiveDataMap = new JetNetLiveDataMap<MessageListWrapBean>() {
            @Override
            protected Observable<ResultEntity<MessageListWrapBean>> createCall() {
                // The timing inside createCall covers only building the parameter map and the
                // Observable chain, not the time the request takes.
                long callStartTime = System.currentTimeMillis();
                HashMap<String, Object> map = new HashMap<>();
                // The page size is fixed at 10, so page current covers items (current-1)*10+1 to
                // current*10 if pages start at 1.
                map.put("size", 10);
                map.put("current", current);
                Observable<ResultEntity<MessageListWrapBean>> observable = RetrofitHelp.getService(MessageApiService.class)
                        .getMessageList(map)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                // The comparison is strict, so a call taking exactly 500 ms prints nothing and one
                // taking 501 ms prints.
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel$1/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };

        // Registering the disposable with the base view model keeps this request's subscription
        // alongside the others the view model holds.
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<MessageListWrapBean>> liveData = jetNetLiveDataMap.asLiveData();
        // This measures only the setup done in this method, not the network round trip, which
        // finishes after the LiveData is returned.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel/getMessageList --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }


    /**
     * Asks the server to delete the message with the given id and returns the response as
     * LiveData.
     */
    public LiveData<DataWrapper<MessageCommonBean>> deleteMessage(String msgId) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<MessageCommonBean> jetNetLiveDataMap = new JetNetLiveDataMap<MessageCommonBean>() {
            @Override
            protected Observable<ResultEntity<MessageCommonBean>> createCall() {
                long callStartTime = System.currentTimeMillis();
                HashMap<String, Object> map = new HashMap<>();
                // Each delete request sends the same fixed serverId, and only busId changes with
                // the message being deleted.
                map.put("serverId", "10001");
                map.put("busId", msgId);
                Observable<ResultEntity<MessageCommonBean>> observable = RetrofitHelp.getService(MessageApiService.class)
                        .deleteMessage(map)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel$2/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<MessageCommonBean>> liveData = jetNetLiveDataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel/deleteMessage --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * 一键已读消息
     */
    public LiveData<DataWrapper<MessageCommonBean>> readMessage() {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<MessageCommonBean> jetNetLiveDataMap = new JetNetLiveDataMap<MessageCommonBean>() {
            @Override
            protected Observable<ResultEntity<MessageCommonBean>> createCall() {
                long callStartTime = System.currentTimeMillis();
                HashMap<String, Object> map = new HashMap<>();
                // The map stays empty, so the read-all request sends no parameters and depends on
                // the server to know whose messages to mark.
                Observable<ResultEntity<MessageCommonBean>> observable = RetrofitHelp.getService(MessageApiService.class)
                        .redMessage(map)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel$3/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };
        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<MessageCommonBean>> liveData = jetNetLiveDataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel/readMessage --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }

    /**
     * Requests one page of a group's messages, identified by busId. Like getMessageList, it
     * returns a MessageListWrapBean.
     */
    public LiveData<DataWrapper<MessageListWrapBean>> getGropMessageList(final int current, final String busId) {
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<MessageListWrapBean> jetNetLiveDataMap = new JetNetLiveDataMap<MessageListWrapBean>() {
            @Override
            protected Observable<ResultEntity<MessageListWrapBean>> createCall() {
                long callStartTime = System.currentTimeMillis();
                HashMap<String, Object> map = new HashMap<>();
                // Unlike getMessageList, no size key is sent, so the page size is whatever the
                // server uses by default.
                map.put("current", current);
                map.put("busId", busId);
                Observable<ResultEntity<MessageListWrapBean>> observable = RetrofitHelp.getService(MessageApiService.class)
                        .getMessageGropList(map)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStartTime;
                if (callElapsed > 500L) {
                    System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel$4/createCall --> execution time : ("
                            + callElapsed + "ms)");
                }
                return observable;
            }
        };

        addDisposable(jetNetLiveDataMap.getDisposable());
        LiveData<DataWrapper<MessageListWrapBean>> liveData = jetNetLiveDataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel/getGropMessageList --> execution time : ("
                    + elapsed + "ms)");
        }
        return liveData;
    }


    public void loadMessage() {
        long startTime = System.currentTimeMillis();
        // The catch covers both getting the debug service and sending the event, so a tracking
        // failure never reaches the caller.
        try {
            // Records a load event with fixed category, name and type strings and no custom
            // properties.
            TrackProvider.getDebugService().onCommonEvent(
                    "APP_MESSAGE",
                    "loadMessage",
                    "APP_LOAD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel/loadMessage --> execution time : ("
                    + elapsed + "ms)");
        }
    }

    /**
     * Sends a click event that carries the clicked message's title and type as custom properties.
     */
    public void clickMessage(String title, String type) {
        long startTime = System.currentTimeMillis();
        try {
            // 创建自定义属性集合
            HashMap<String, Object> hashMap = new HashMap<>();
            // A null title or type is put into the map as is, because HashMap accepts null values.
            hashMap.put("message_type", type);
            hashMap.put("message_title", title);

            TrackProvider.getDebugService().onCommonEvent(
                    "APP_MESSAGE",
                    "clickMessage",
                    "CLICK",
                    hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Like the other methods, this timing includes the tracking call, so a slow tracking
        // service shows up in the printed line.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/ralnolio/buis_message/viewmodel/MessageViewModel/clickMessage --> execution time : ("
                    + elapsed + "ms)");
        }
    }
}
