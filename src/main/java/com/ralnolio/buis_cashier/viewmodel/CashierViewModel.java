/*
 * Exposes four cashier requests as LiveData: merchant list, payment timeout, pay-order creation
 * and pre-pay order info. Every method follows the same path. It builds an anonymous
 * JetNetLiveDataMap whose createCall packs the arguments into a HashMap and calls
 * CashierApiService through RetrofitHelp, passing the Observable through
 * RxSchedulers.observableCompose(). The method then hands that map's disposable to addDisposable
 * from BaseViewModel and returns asLiveData(). Each call creates a new JetNetLiveDataMap, so
 * repeated calls return separate LiveData objects.
 */
package com.ralnolio.buis_cashier.viewmodel;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.ralnolio.buis_cashier.api.CashierApiService;
import com.ralnolio.buis_cashier.bean.MerchantListBean;
import com.ralnolio.buis_cashier.bean.PayModelBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields of its own; all request state lives in the JetNetLiveDataMap created per call.
 */
public class CashierViewModel extends BaseViewModel implements ICashierContract.ICashierViewModel {

    @Override
    public LiveData<DataWrapper<List<MerchantListBean>>> getOptionalMerchantList(String strParam) {
        long ____TIME = System.currentTimeMillis();
        // The anonymous subclass captures strParam, which is effectively final, so createCall
        // always uses the value passed to this call.
        JetNetLiveDataMap<List<MerchantListBean>> jetNetLiveDataMap = new JetNetLiveDataMap<List<MerchantListBean>>() {
            @Override
            protected Observable<ResultEntity<List<MerchantListBean>>> createCall() {
                long ____TIME = System.currentTimeMillis();
                // A fresh map on each createCall run, holding the single key "strParam".
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("strParam", strParam);
                // The service is looked up through RetrofitHelp each time, and the shared
                // scheduler transformer is applied before returning.
                Observable<ResultEntity<List<MerchantListBean>>> mRetVal0 = RetrofitHelp.getService(CashierApiService.class).getOptionalMerchantList(paramsMap).compose(RxSchedulers.observableCompose());

                // Measures only building and returning the Observable inside createCall, not any
                // later emission.
                long ____COST_TIME = System.currentTimeMillis() - ____TIME;
                if (____COST_TIME > 500) {
                    System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel$1/createCall --> execution time : (" + ____COST_TIME + "ms)");
                }
                return mRetVal0;
            }
        };

        // Registers the request's disposable with the base view model. This happens before
        // asLiveData, and the order is the same in every method of this class.
        addDisposable(jetNetLiveDataMap.getDisposable());

        // Callers observe this LiveData and receive the result wrapped in a DataWrapper.
        LiveData<DataWrapper<List<MerchantListBean>>> mRetVal = jetNetLiveDataMap.asLiveData();

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel/getOptionalMerchantList --> execution time : (" + ____COST_TIME + "ms)");
        }
        return mRetVal;
    }

    @Override
    public LiveData<DataWrapper<Long>> getPayTimeoutTime(String strParam) {
        long ____TIME = System.currentTimeMillis();
        JetNetLiveDataMap<Long> jetNetLiveDataMap = new JetNetLiveDataMap<Long>() {
            @Override
            protected Observable<ResultEntity<Long>> createCall() {
                long ____TIME = System.currentTimeMillis();
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("strParam", strParam);
                // Same request shape as the merchant list, but the response body is a Long.
                Observable<ResultEntity<Long>> mRetVal0 = RetrofitHelp.getService(CashierApiService.class).getPayTimeoutTime(paramsMap).compose(RxSchedulers.observableCompose());

                long ____COST_TIME = System.currentTimeMillis() - ____TIME;
                if (____COST_TIME > 500) {
                    System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel$2/createCall --> execution time : (" + ____COST_TIME + "ms)");
                }
                return mRetVal0;
            }
        };

        addDisposable(jetNetLiveDataMap.getDisposable());

        LiveData<DataWrapper<Long>> mRetVal = jetNetLiveDataMap.asLiveData();

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel/getPayTimeoutTime --> execution time : (" + ____COST_TIME + "ms)");
        }
        return mRetVal;
    }

    @Override
    public LiveData<DataWrapper<String>> createPayOrder(String payOrderNo, int merchantId) {
        long ____TIME = System.currentTimeMillis();
        JetNetLiveDataMap<String> jetNetLiveDataMap = new JetNetLiveDataMap<String>() {
            @Override
            protected Observable<ResultEntity<String>> createCall() {
                long ____TIME = System.currentTimeMillis();
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("payOrderNo", payOrderNo);
                // The int merchantId is autoboxed to Integer in the Object-valued map, next to
                // payOrderNo under its own key.
                paramsMap.put("merchantId", merchantId);
                // The response payload is a String; its meaning is decided by the server.
                Observable<ResultEntity<String>> mRetVal0 = RetrofitHelp.getService(CashierApiService.class).createPayOrder(paramsMap).compose(RxSchedulers.observableCompose());

                long ____COST_TIME = System.currentTimeMillis() - ____TIME;
                if (____COST_TIME > 500) {
                    System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel$3/createCall --> execution time : (" + ____COST_TIME + "ms)");
                }
                return mRetVal0;
            }
        };

        addDisposable(jetNetLiveDataMap.getDisposable());

        LiveData<DataWrapper<String>> mRetVal = jetNetLiveDataMap.asLiveData();

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel/createPayOrder --> execution time : (" + ____COST_TIME + "ms)");
        }
        return mRetVal;
    }

    @Override
    public LiveData<DataWrapper<PayModelBean>> getMerchant(String strParam) {
        long ____TIME = System.currentTimeMillis();
        JetNetLiveDataMap<PayModelBean> jetNetLiveDataMap = new JetNetLiveDataMap<PayModelBean>() {
            @Override
            protected Observable<ResultEntity<PayModelBean>> createCall() {
                long ____TIME = System.currentTimeMillis();
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("strParam", strParam);
                // Despite the method's name, this calls the getPrePayOrderInfo endpoint, and its
                // result is typed as PayModelBean.
                Observable<ResultEntity<PayModelBean>> mRetVal0 = RetrofitHelp.getService(CashierApiService.class).getPrePayOrderInfo(paramsMap).compose(RxSchedulers.observableCompose());

                long ____COST_TIME = System.currentTimeMillis() - ____TIME;
                if (____COST_TIME > 500) {
                    System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel$4/createCall --> execution time : (" + ____COST_TIME + "ms)");
                }
                return mRetVal0;
            }
        };

        // Without this registration, the base class would have no handle to this request's
        // disposable.
        addDisposable(jetNetLiveDataMap.getDisposable());

        LiveData<DataWrapper<PayModelBean>> mRetVal = jetNetLiveDataMap.asLiveData();

        long ____COST_TIME = System.currentTimeMillis() - ____TIME;
        if (____COST_TIME > 500) {
            System.out.println("com/ralnolio/buis_cashier/viewmodel/CashierViewModel/getMerchant --> execution time : (" + ____COST_TIME + "ms)");
        }
        return mRetVal;
    }
}
