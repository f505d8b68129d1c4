/*
 * Runs the launch screen, which checks a stored consent flag before it loads anything. A first
 * launch goes through the privacy dialog, where agreeing stores the flag, requests permissions,
 * starts push and reports consent. A later launch goes straight to gotoSplash. There the view
 * model's splash resources are observed: a non-empty success picks one random item, shows its
 * image and starts a three-second countdown, and any other result opens the main activity at once.
 * The countdown ending, the skip text or an ad tap with a jump URL each open the main activity and
 * finish this one.
 */
package com.vellalor.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.core.base.ui.activity.MvvmActivity;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.kit_permission.DSLPermission;
import com.vellalor.router.RouterSdk;
import com.vellalor.splash.dto.SplashDto;
import com.vellalor.splash.viewmodel.SplashViewModel;
import com.vellalor.util.CollectionUtils;
import com.vellalor.util.NetworkUtil;
import com.vellalor.util.SpUtils;
import com.google.gson.Gson;
import com.tc.yjk.StatisticHelper;
import com.ralnolio.interface_gaode.IGaodeCallback;
import com.ralnolio.interface_gaode.LocationDTO;
import com.ralnolio.interface_gaode.router.GaodeProvider;
import com.ralnolio.interface_main.MainRouterUrl;
import com.ralnolio.interface_push.PushRouter;

import java.util.HashMap;
import java.util.Random;

public class SplashActivity extends MvvmActivity {

    /**
     * KEY and VALUE form the stored consent pair: agree() writes VALUE under KEY, and loadData
     * compares against it.
     */
    private static final String KEY = "SplashActivity_TYPE";
    private static final String VALUE = "SplashActivity_SAVE";

    private boolean check = false;
    private ImageView ivSplash;
    private TextView tvTime;
    /**
     * Created only after a successful load; onDestroy cancels and clears it.
     */
    private CountDownTime mTime;

    /**
     * Stays null until gotoSplash gets a non-empty success, so until then the image click listener
     * does nothing.
     */
    private SplashDto splashDto;
    private String clickUrl = null;

    @Override
    protected ViewModel initViewModel() {
        // gotoSplash casts mViewModel to SplashViewModel, so an override of this method must keep
        // returning that type.
        return createViewModel();
    }

    /**
     * Subclasses can override this to supply their own SplashViewModel.
     */
    protected SplashViewModel createViewModel() {
        return new SplashViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 应用已在运行时从桌面图标再次启动，直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a launcher MAIN intent into a task that already has activities below this
                // one is dropped; every other case goes on to loadData.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        loadData();
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.splash_activity;
    }

    @Override
    public void initView() {
        ivSplash = findViewById(R.id.ivSplash);
        tvTime = findViewById(R.id.tvTime);
        initListener();
    }

    private void initListener() {
        RelativeLayout rlImage = findViewById(R.id.rl_image);
        // Reacts only when the chosen item has at least one jump URL; it starts the main activity
        // and then navigates to the ad target.
        rlImage.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            if (null != splashDto && (!TextUtils.isEmpty(splashDto.getJumpUrlInApp()) || !TextUtils.isEmpty(splashDto.getJumpUrlInH5()))) {
                finish();
                MainRouterUrl.getMainService().startMainActivity(this);
                HashMap<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(splashDto.getJumpUrlInApp())) {
                    RouterSdk.getInstance().navigation(splashDto.getJumpUrlInApp());
                    map.put("ad_url", splashDto.getJumpUrlInApp());
                    // If both URLs are set, only the in-app one opens and is recorded as ad_url.
                } else if (!TextUtils.isEmpty(splashDto.getJumpUrlInH5())) {
                    RouterSdk.getInstance().navigationWeb("/web/webview", splashDto.getJumpUrlInH5());
                    map.put("ad_url", splashDto.getJumpUrlInH5());
                }
                // Sends the same event and map that TrackWrapManager.clickLoadPageAd builds.
                TrackProvider.getDebugService().onCommonEvent("APP_LOAD", "clickLoadPageAd", "CLICK", map);
            }
        });
        // The countdown text doubles as a skip button that leaves without waiting for the timer.
        tvTime.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            MainRouterUrl.getMainService().startMainActivity(this);
            finish();
        });
    }

    private void loadData() {
        // VALUE is present only after a past agreement, so returning users skip the privacy
        // dialog.
        if (SpUtils.getInstance().decodeString(KEY).equals(VALUE)) {
            gotoSplash();
        } else {
            showPrivacyDialog();
        }
    }

    private void gotoSplash() {
        ((SplashViewModel) mViewModel).splashResource().observe(this, listDataWrapper -> {
            // A null, failed or empty result does not wait for the timer.
            if (null != listDataWrapper && listDataWrapper.isSuccess() && !CollectionUtils.isEmpty(listDataWrapper.getData())) {
                tvTime.setVisibility(View.VISIBLE);
                // 3000 ms in total, ticking every 1000 ms, so onTick fires for roughly 3 s, 2 s
                // and 1 s left.
                mTime = new CountDownTime(3000, 1000);
                mTime.start();
                // The empty check above keeps the size above zero, which nextInt needs; with three
                // items the index is 0, 1 or 2.
                splashDto = listDataWrapper.getData().get(new Random().nextInt(listDataWrapper.getData().size()));
                clickUrl = splashDto.getResourceUrls();
                // The default drawable shows until the remote image is loaded.
                Glide.with(getContext()).load(splashDto.getResourceUrls()).apply(new RequestOptions().placeholder(R.drawable.ui_default)).into(ivSplash);
            } else {
                MainRouterUrl.getMainService().startMainActivity(this);
                finish();
            }
        });
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        // Touching outside does not close the dialog, so only agree or disagree leads on.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
        privacyDialog.setInterface(new PrivacyDialog.IPrivacyInterface() {
            @Override
            public void agree() {
                privacyDialog.dismiss();
                // The flag is stored before permissions are asked, so a later launch skips the
                // dialog even if the permission step is never finished.
                SpUtils.getInstance().encode(KEY, VALUE);
                showPermissionDialog();
                PushRouter.getPushService().initPush();
                // 隐私协议同意情况上报
                TrackWrapManager.confirmAgreement(true, NetworkUtil.getNetworkState(SplashActivity.this));
            }

            @Override
            public void disagree() {
                privacyDialog.dismiss();
                // A refusal leads to a second confirmation instead of closing at once.
                showPrivacyConfirm();
            }
        });
    }

    private void showPrivacyConfirm() {
        PrivacyConfirmDialog privacyConfirmDialog = (PrivacyConfirmDialog) PrivacyConfirmDialog.newInstance().setMargin(50).show(getSupportFragmentManager());
        privacyConfirmDialog.setOutCancel(false);
        privacyConfirmDialog.setInterface(new PrivacyConfirmDialog.ICallBackInterface() {
            @Override
            public void agree() {
                privacyConfirmDialog.dismissAllowingStateLoss();
                // Changing one's mind reopens the privacy dialog, so the two dialogs loop until
                // the user agrees or confirms the refusal.
                showPrivacyDialog();
            }

            @Override
            public void disagree() {
                privacyConfirmDialog.dismissAllowingStateLoss();
                // Closes without storing the flag, so the next launch asks again.
                finish();
            }
        });
    }

    private void showPermissionDialog() {
        addDisposable(new DSLPermission(this).request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO).subscribe(permissionResult -> {
            // Only a full grant also fetches location; a result flagged to show a hint loads the
            // splash without it.
            if (permissionResult.isSuccess()) {
                requestLocation();
                gotoSplash();
            } else if (permissionResult.isShowHint()) {
                gotoSplash();
            }
        }));
    }

    private void requestLocation() {
        GaodeProvider.getGaodeService().requestLocation(this, false, new IGaodeCallback<LocationDTO>() {
            @Override
            public void onResult(LocationDTO locationDTO) {
                // The location is stored as JSON under GAODE_SAVE_KEY for later reads.
                SpUtils.getInstance().encode("GAODE_SAVE_KEY", new Gson().toJson(locationDTO));
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from starting the main activity after this one is destroyed.
        if (null != mTime) {
            mTime.cancel();
            mTime = null;
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed, so only the countdown, the skip text, an ad tap or a refusal leave
        // this screen.
        return;
    }

    class CountDownTime extends CountDownTimer {
        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing() && tvTime != null) {
                // Integer division truncates, so 2998 ms left shows 2.
                tvTime.setText("跳过" + millisUntilFinished / 1000);
            }
        }

        @Override
        public void onFinish() {
            // This is the default exit when the user taps nothing.
            MainRouterUrl.getMainService().startMainActivity(SplashActivity.this);
            finish();
        }
    }
}
