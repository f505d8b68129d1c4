/*
 * Holds the search screen's shared state and builds one-shot network requests. The shared state is
 * the selected category index and the last keyword, each published through its own LiveData. The
 * requests cover hot terms, search history, general search, doctor search and history deletion.
 * Each request method wraps a SearchApiService call, piped through RxSchedulers.observableCompose,
 * inside an anonymous JetNetLiveDataMap, hands that object's disposable to addDisposable from
 * BaseViewModel, and returns asLiveData() for the caller to observe. Every method times itself
 * with the wall clock and prints a line only when it took more than 500 ms.
 */
package com.ralnolio.buis_search.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.ralnolio.buis_search.api.SearchApiService;
import com.ralnolio.buis_search.bean.SearchDto;
import com.ralnolio.buis_search.bean.SearchHistorydDto;
import com.ralnolio.buis_search.bean.SearchRecommendDto;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends BaseViewModel {
    /**
     * Selected category index; starts at 0 and is copied into searchShareLiveData whenever it
     * changes.
     */
    private int currentSearchCategory = 0;
    /**
     * Last keyword passed to postSearchKeyWord; null until the first call.
     */
    private String keyWord = null;

    /**
     * Carries the category index; the constructor seeds it with 0, so an observer attached right
     * after creation already receives a value.
     */
    public MutableLiveData<Integer> searchShareLiveData = new MutableLiveData<>();
    public MutableLiveData<String> searchKeyWordLiveData = new MutableLiveData<>();

    public SearchViewModel() {
        // setValue rather than postValue here, so the initial 0 is stored at once, before any
        // observer can attach; setValue must run on the main thread, so the view model has to be
        // constructed there.
        searchShareLiveData.setValue(currentSearchCategory);
    }

    /**
     * Stores the keyword, then publishes it with postValue, which may be called from any thread;
     * if several posts arrive before the main thread dispatches them, observers see only the last
     * one.
     */
    public void postSearchKeyWord(String keyWord) {
        long time1 = System.currentTimeMillis();
        this.keyWord = keyWord;
        searchKeyWordLiveData.postValue(keyWord);
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        // Strictly greater than 500: a 500 ms call prints nothing, while a 501 ms call prints its
        // duration under this method's path.
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/postSearchKeyWord --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * Updates the index and republishes it with postValue, so observers of searchShareLiveData
     * switch category; the index is not range-checked, and any int is passed through.
     */
    public void setCurrentSearchCategory(int index) {
        long time1 = System.currentTimeMillis();
        this.currentSearchCategory = index;
        searchShareLiveData.postValue(currentSearchCategory);
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/setCurrentSearchCategory --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * 热门搜索或热门标签
     *
     * @return 当前会话状态
     */
    public LiveData<DataWrapper<SearchRecommendDto>> getHot() {
        long time1 = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        // Paging is fixed to the first page of 20 entries, so a caller cannot ask for further
        // pages through this method.
        map.put("currentPage", 1);
        map.put("pageSize", 20);
        // Only createCall is overridden; the anonymous class captures the parameter map built
        // above.
        JetNetLiveDataMap<SearchRecommendDto> data = new JetNetLiveDataMap<SearchRecommendDto>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<SearchRecommendDto>> createCall() {
                long time1 = System.currentTimeMillis();
                // Only the Observable is built and composed here, with no subscription, so the
                // timing around it covers building the call and not the network round trip.
                Observable<ResultEntity<SearchRecommendDto>> observable = RetrofitHelp.getService(SearchApiService.class)
                        .getHot(map)
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel$1/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        // Registers the request's disposable with BaseViewModel before the LiveData is handed out;
        // every request method below repeats this step.
        addDisposable(data.getDisposable());
        // Each call creates a fresh request and a fresh LiveData, so calling getHot twice yields
        // two independent streams; keep the returned instance rather than calling again for each
        // observer.
        LiveData<DataWrapper<SearchRecommendDto>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/getHot --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }

    /**
     * 搜索历史
     *
     * @return 当前会话状态
     */
    public LiveData<DataWrapper<List<SearchHistorydDto>>> getSearchHistory() {
        long time1 = System.currentTimeMillis();
        // The history request takes no parameters, so no map is built.
        JetNetLiveDataMap<List<SearchHistorydDto>> data = new JetNetLiveDataMap<List<SearchHistorydDto>>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<List<SearchHistorydDto>>> createCall() {
                long time1 = System.currentTimeMillis();
                Observable<ResultEntity<List<SearchHistorydDto>>> observable = RetrofitHelp.getService(SearchApiService.class)
                        .getSearchHistory()
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel$2/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<List<SearchHistorydDto>>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/getSearchHistory --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }

    /**
     * 总搜索
     *
     * @return 当前会话状态
     */
    public LiveData<DataWrapper<SearchDto>> getMainSearch(HashMap<String, Object> map) {
        long time1 = System.currentTimeMillis();
        // The anonymous class keeps the caller's map object itself, not a copy, so the caller
        // should not change that map after passing it in.
        JetNetLiveDataMap<SearchDto> data = new JetNetLiveDataMap<SearchDto>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<SearchDto>> createCall() {
                long time1 = System.currentTimeMillis();
                Observable<ResultEntity<SearchDto>> observable = RetrofitHelp.getService(SearchApiService.class)
                        .doMainSearch( map)
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel$3/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<SearchDto>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/getMainSearch --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }

    /**
     * 医生总搜索
     *
     * @return 当前会话状态
     */
    public LiveData<DataWrapper<SearchDto>> doctorSearch(HashMap<String, Object> map) {
        long time1 = System.currentTimeMillis();
        // Same flow as getMainSearch, but the map goes to the doctorSearch endpoint; both return
        // SearchDto, so one observer type can handle either result.
        JetNetLiveDataMap<SearchDto> data = new JetNetLiveDataMap<SearchDto>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<SearchDto>> createCall() {
                long time1 = System.currentTimeMillis();
                Observable<ResultEntity<SearchDto>> observable = RetrofitHelp.getService(SearchApiService.class)
                        .doctorSearch( map)
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel$4/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<SearchDto>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/doctorSearch --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }

    /**
     * 删除 搜索历史
     *
     * @return 当前会话状态
     */
    public LiveData<DataWrapper<SearchDto>> deleteHistory() {
        long time1 = System.currentTimeMillis();
        // Sends no parameters; the result is typed as SearchDto, like the two search calls.
        JetNetLiveDataMap<SearchDto> data = new JetNetLiveDataMap<SearchDto>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<SearchDto>> createCall() {
                long time1 = System.currentTimeMillis();
                Observable<ResultEntity<SearchDto>> observable = RetrofitHelp.getService(SearchApiService.class)
                        .deleteHistory()
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel$5/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<SearchDto>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_search/viewmodel/SearchViewModel/deleteHistory --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }
}
