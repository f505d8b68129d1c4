/*
 * Loads locally written log files for a debug screen and publishes them as a list of entries,
 * newest first. getLogData builds an Observable that calls getLogStringList on an IO thread. That
 * method joins the lines of every log file in the log directory into one string and hands it to
 * parseTrackList, which decrypts each line and turns its JSON into a TrackEntity. The list is then
 * sorted by timestamp and posted, wrapped with status 0, to a LiveData on the main thread. The
 * caller gets the LiveData at once and sees data only after the background read finishes.
 */
package com.vellalor.env.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.env.model.TrackEntity;
import com.vellalor.env.viewmodel.contract.IDebugContract;
import com.vellalor.util.DateUtils;
import com.vellalor.util.PathUtil;
import com.vellalor.util.SecurityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugViewModel extends BaseViewModel implements IDebugContract.IBandViewModel {
    /**
     * 获取日志
     *
     * @return 获取日志
     */
    @Override
    public LiveData<DataWrapper<List<TrackEntity>>> getLogData() {
        long start = System.currentTimeMillis();
        MutableLiveData<DataWrapper<List<TrackEntity>>> liveData = new MutableLiveData<>();
        // The read runs on subscription and emits the whole list once without signalling
        // completion. An unchecked exception thrown inside create is routed to onError instead.
        Observable<List<TrackEntity>> bleObservable = Observable.create(emitter ->
        {
            long innerStart = System.currentTimeMillis();
        {
            emitter.onNext(getLogStringList());
            long end = System.currentTimeMillis();
            long duration = end - innerStart;
            if (duration > 500) {
                System.out.println("com/vellalor/env/viewmodel/DebugViewModel/lambda$getLogData$0 --> execution time : (" + duration + "ms)");
            }
        }
        });
        DisposableObserver<List<TrackEntity>> disposableObserver = new DisposableObserver<List<TrackEntity>>() {
            @Override
            public void onNext(List<TrackEntity> trackEntities) {
                long start = System.currentTimeMillis();
                {
                    // newest entries first
                    Collections.sort(trackEntities, (one, other) ->
                    {
                        long innerStart = System.currentTimeMillis();
                    {
                        // Comparing other before one reverses the order: with timestamps parsed as
                        // yyyy-MM-dd HH:mm:ss.SSS, an entry at 10:00:01.000 sorts ahead of one at
                        // 09:59:59.500.
                        int result = Long.compare(DateUtils.date2TimeStamp(other.getTimestamp(), "yyyy-MM-dd HH:mm:ss.SSS"), DateUtils.date2TimeStamp(one.getTimestamp(), "yyyy-MM-dd HH:mm:ss.SSS"));
                        long end = System.currentTimeMillis();
                        long duration = end - innerStart;
                        if (duration > 500) {
                            System.out.println("com/vellalor/env/viewmodel/DebugViewModel$1/lambda$onNext$0 --> execution time : (" + duration + "ms)");
                        }
                        return result;
                    }
                    });
                    DataWrapper<List<TrackEntity>> dataWrapper = new DataWrapper<>();
                    // Status 0 accompanies the loaded list; no other status is set anywhere in
                    // this class.
                    dataWrapper.setStatus(0);
                    dataWrapper.setData(trackEntities);
                    // postValue delivers the wrapped list to whoever observes the LiveData
                    // returned by getLogData.
                    liveData.postValue(dataWrapper);
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 500) {
                        System.out.println("com/vellalor/env/viewmodel/DebugViewModel$1/onNext --> execution time : (" + duration + "ms)");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                long start = System.currentTimeMillis();
                {
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 500) {
                        System.out.println("com/vellalor/env/viewmodel/DebugViewModel$1/onError --> execution time : (" + duration + "ms)");
                    }
                }

            }

            @Override
            public void onComplete() {
                long start = System.currentTimeMillis();
                {
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 500) {
                        System.out.println("com/vellalor/env/viewmodel/DebugViewModel$1/onComplete --> execution time : (" + duration + "ms)");
                    }
                }
            }
        };
        // File reading and parsing run on the IO scheduler, while sorting and posting in onNext
        // run on the Android main thread.
        bleObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        addDisposable(disposableObserver);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 500) {
            System.out.println("com/vellalor/env/viewmodel/DebugViewModel/getLogData --> execution time : (" + duration + "ms)");
        }
        return liveData;
    }

    /**
     * Reads every file in the log directory whose name ends in log, skipping directories. It
     * appends each line plus a newline to one shared string, so lines from all files are parsed
     * together in a single pass afterwards.
     */
    private List<TrackEntity> getLogStringList() {
        long start = System.currentTimeMillis();
        List<String> pathList = PathUtil.getFilesByPath(PathUtil.getLogDir());
        List<TrackEntity> trackEntityList = new ArrayList<>();
        InputStream instream = null;
        String logStr = "";
        for (int i = 0; i < pathList.size(); i++) {
            String mFileName = pathList.get(i);
            File mFile = new File(mFileName);
            // The test looks only at the end of the name, so app.log and a file named changelog
            // both pass.
            if (mFile.isDirectory() || !mFile.getName().endsWith("log")) {
                continue;
            }
            try {
                instream = new FileInputStream(mFile);
                try (InputStreamReader inputreader = new InputStreamReader(instream, StandardCharsets.UTF_8);
                     BufferedReader buffreader = new BufferedReader(inputreader)) {
                    String line= "";
                    while ((line = buffreader.readLine()) != null) {
                        logStr += line + "\n";
                    }
                } catch (Throwable blockException) {
                    try {
                        instream.close();
                    } catch (Throwable suppressedException) {
                        blockException.addSuppressed(suppressedException);
                    }
                    throw blockException;
                }
                instream.close();
            } catch (FileNotFoundException e1) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        // Parsing happens once after every file is read; with no log files the string stays empty.
        parseTrackList(trackEntityList, logStr);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 500) {
            System.out.println("com/vellalor/env/viewmodel/DebugViewModel/getLogStringList --> execution time : (" + duration + "ms)");
        }
        return trackEntityList;
    }

    /**
     * Splits the joined text on newlines and decrypts each line on its own with SecurityUtil
     * before treating it as JSON. Results are appended to the list passed in.
     */
    private void parseTrackList(List<TrackEntity> trackEntityList, String logStr) {
        long start = System.currentTimeMillis();
        String[] logStrArray = logStr.split("\n");
        for (int i = 0; i < logStrArray.length; i++) {
            String realLogStr = logStrArray[i];
            realLogStr = SecurityUtil.decrypt(realLogStr);
            try {
                // TextUtils.isEmpty skips lines that decrypt to null or empty text.
                if (!TextUtils.isEmpty(realLogStr)) {
                    JSONObject jsonObject = new JSONObject(realLogStr);
                    // getString throws JSONException when a key is absent. A record lacking any of
                    // the six fields, say app_name, is dropped with a stack trace, while later
                    // lines still parse.
                    String level = jsonObject.getString("level");
                    String event = jsonObject.getString("event");
                    String body = jsonObject.getString("body");
                    String device = jsonObject.getString("device");
                    String timestamp = jsonObject.getString("timestamp");
                    String appName = jsonObject.getString("app_name");
                    TrackEntity trackEntity = new TrackEntity();
                    trackEntity.setAppName(appName);
                    trackEntity.setBody(body);
                    trackEntity.setDevice(device);
                    trackEntity.setTimestamp(timestamp);
                    trackEntity.setLevel(level);
                    trackEntity.setEvent(event);
                    // Entries are appended in file order; ordering by time happens later in
                    // onNext.
                    trackEntityList.add(trackEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 500) {
            System.out.println("com/vellalor/env/viewmodel/DebugViewModel/parseTrackList --> execution time : (" + duration + "ms)");
        }
    }

}
