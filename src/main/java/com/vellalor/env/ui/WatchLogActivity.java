/*
 * Log viewer screen: after ARouter injects params, it builds a RecyclerView backed by
 * LogListAdapter and hands paging to a RecycleViewBottomRefreshManager with 20 items per page. Log
 * entries arrive through the DebugViewModel's log data, and each emitted list of TrackEntity is
 * passed to the manager's backFillSuccessDataToList. The activity is registered as the manager's
 * IRequestListener, and its requestData registers another observer on the same data. On start the
 * screen also computes the app's signing-certificate fingerprints with SHA256 and SHA1 and writes
 * them to the debug log.
 */
package com.vellalor.env.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vellalor.core.base.ui.activity.MvvmActivity;
import com.vellalor.env.R;
import com.vellalor.env.RouterUrl;
import com.vellalor.env.model.TrackEntity;
import com.vellalor.env.ui.adapter.LogListAdapter;
import com.vellalor.env.viewmodel.DebugViewModel;
import com.vellalor.ui.rv.RecycleViewBottomRefreshManager;
import com.vellalor.ui.rv.RecycleViewRefreshManager;
import com.vellalor.ui.rv.RefreshViewWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

@Route(path = RouterUrl.WATCH_LOG_URL)
public class WatchLogActivity extends MvvmActivity<DebugViewModel> implements RecycleViewRefreshManager.IRequestListener {

    /**
     * Filled by WatchLogActivity$$ARouter$$Autowired from the intent extra "params". It stays null
     * until initView runs the injection, and also when the extra is absent.
     */
    public String params;

    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    private LogListAdapter logListAdapter;

    private RecycleViewBottomRefreshManager mRecycleViewRefreshManager;//recyclerView的刷新管理类

    @Override
    protected DebugViewModel initViewModel() {
        long time = System.currentTimeMillis();
        DebugViewModel result = new DebugViewModel();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/initViewModel --> execution time : (" + time + "ms)");
        }
        return result;
    }

    @Override
    public int getLayoutID() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/getLayoutID --> execution time : (" + time + "ms)");
        }
        return R.layout.debugtool_logcat_list;
    }


    /**
     * 初始化view
     */
    @Override
    public void initView() {
        long time = System.currentTimeMillis();

        setTitle("查看日志");
        // Sets params from the intent through the generated injector; before this call params is
        // null.
        ARouter.getInstance().inject(this);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl_refresh);

        logListAdapter = new LogListAdapter(WatchLogActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The refresh manager below is given this same adapter instance.
        recyclerView.setAdapter(logListAdapter);

//创建recyclerView的刷新工具 mRecycleViewRefreshManager
        mRecycleViewRefreshManager = new RecycleViewBottomRefreshManager(WatchLogActivity.this, recyclerView, new RefreshViewWrapper(refreshLayout), WatchLogActivity.this, logListAdapter);
        // Twenty entries per page; requestData receives this as pageSize but does not forward it.
        mRecycleViewRefreshManager.setPerPageSize(20);
        // Starts a refresh right away, before the observer below is registered.
        mRecycleViewRefreshManager.onRefresh(true);
        // Each emitted wrapper's list is handed straight to the refresh manager, which holds the
        // paging state; this activity keeps no copy.
        mViewModel.getLogData().observe(this, listDataWrapper -> {
            long time2 = System.currentTimeMillis();
            List<TrackEntity> logList = listDataWrapper.getData();
            mRecycleViewRefreshManager.backFillSuccessDataToList(logList, 2);
            time2 = System.currentTimeMillis() - time2;
            if (time2 > 500) {
                System.out.println("com/vellalor/env/ui/WatchLogActivity/lambda$initView$0 --> execution time : (" + time2 + "ms)");
            }
        });
        // The first getSign and sHA1 calls discard their results, and each fingerprint is computed
        // a second time for the log line. Either value may be null, which the failure paths
        // return.
        getSign(this, "SHA256");
        KLog.d("===xx", getSign(this, "SHA256"));
        sHA1(this);
        Log.d("===xx", sHA1(this));
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/initView --> execution time : (" + time + "ms)");
        }
    }


    @Override
    public void requestData(int page, int pageSize) {
        long time = System.currentTimeMillis();
        mViewModel.getLogData().observe(this, listDataWrapper -> {
            long time2 = System.currentTimeMillis();
            List<TrackEntity> logList = listDataWrapper.getData();
            mRecycleViewRefreshManager.backFillSuccessDataToList(logList, 2);
            time2 = System.currentTimeMillis() - time2;
            if (time2 > 500) {
                System.out.println("com/vellalor/env/ui/WatchLogActivity/lambda$requestData$1 --> execution time : (" + time2 + "ms)");
            }
        });
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/requestData --> execution time : (" + time + "ms)");
        }
    }

    @Override
    protected boolean isStatusBarTopPadding() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/isStatusBarTopPadding --> execution time : (" + time + "ms)");
        }
        return true;
    }

    /**
     * Returns the hash of the first signing certificate under the given MessageDigest algorithm
     * name, as uppercase two-digit hex bytes joined by colons. It returns null if the package
     * lookup fails or the algorithm is not available.
     */
    private static String getSign(Context context, String algorithm) {
        long time = System.currentTimeMillis();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only signatures[0] is hashed, so any further signers are ignored.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255: byte -1 gives 255, "FF";
                // byte 10 gives "a", which is upper-cased to "A" and zero-padded below to "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                // Every byte gets a trailing colon, so the two bytes 0A and FF build "0A:FF:".
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the final colon: "0A:FF:" becomes "0A:FF".
            result = result.substring(0, result.length() - 1);
            time = System.currentTimeMillis() - time;
            if (time > 500) {
                System.out.println("com/vellalor/env/ui/WatchLogActivity/getSign --> execution time : (" + time + "ms)");
            }
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            // Failures are only printed; the method falls through to the timing check and returns
            // null.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/getSign --> execution time : (" + time + "ms)");
        }
        return null;
    }

    /**
     * Same hex-and-colon formatting as getSign, fixed to the "SHA1" algorithm name. A SHA-1 digest
     * is 20 bytes, so a success yields 20 pairs and 19 colons, 59 characters in all.
     */
    public static String sHA1(Context context) {
        long time = System.currentTimeMillis();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            result = result.substring(0, result.length() - 1);
            time = System.currentTimeMillis() - time;
            if (time > 500) {
                System.out.println("com/vellalor/env/ui/WatchLogActivity/sHA1 --> execution time : (" + time + "ms)");
            }
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null after printing the stack trace, as getSign does.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/ui/WatchLogActivity/sHA1 --> execution time : (" + time + "ms)");
        }
        return null;
    }
}
