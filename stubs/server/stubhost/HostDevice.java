package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.vellalor.core.base.AppLaunchManager;
import com.vellalor.core.base.CorConstant;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.login.dto.UseManager;
import com.vellalor.net.RetrofitHelp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's device before each test: the WeChat app (played by the WeChat open SDK's stand-in,
 * com.tencent.mm.opensdk.openapi.WeChatApp) is installed, so the app's "is WeChat installed"
 * checks find its package. A test of the not-installed case removes it. After each test the app's
 * process ends as far as its start needs: Robolectric keeps the app's statics from test to test,
 * and each start adds its interceptors to RetrofitHelp's client once more (a device starts once
 * per process), so the client is dropped for the next start to build anew; likewise
 * AppLaunchManager's task lists, which each start only adds to (kept, every start would re-run all
 * earlier starts' work and stack their interceptors until the HTTP chain overflows the stack); and
 * the signed-in user's copy in memory (UseManager, whose stored copy goes with the test's app
 * data), the logout-once flag (CorConstant.oneTimeRefresh) and LiveDataBus's events (with the
 * observers an earlier test added to them for good).
 * The toast ToastUtils reuses, the text it holds back as a repeat, and the push SDK's start go
 * with the process too.
 * ARouter, which keeps the first Application it was given, is pointed at each test's, the one
 * Application of a device's process.
 */
public class HostDevice extends DefaultTestLifecycle {
    public static final String WECHAT = "com.tencent.mm";

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        try {
            Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            router.setAccessible(true);
            router.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        endCalls();
        // the test's tracking uploads finish on their own thread before its process ends
        java.util.concurrent.CountDownLatch uploaded = new java.util.concurrent.CountDownLatch(1);
        com.vellalor.track.track.TrackTaskManager.getInstance().serialExecutor.execute(uploaded::countDown);
        try {
            uploaded.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try {
            // ARouter's provider instances belong to the process too: the next one makes its own
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((java.util.Map<?, ?>) providers.get(null)).clear();
            Field client = RetrofitHelp.class.getDeclaredField("mInstance");
            client.setAccessible(true);
            client.set(null, null);
            for (String name : new String[] {"mainThreadRunnable", "mainIdleHandlerRunnable", "subThreadRunnable", "subThreadWaitRunnable"}) {
                Field tasks = AppLaunchManager.class.getDeclaredField(name);
                tasks.setAccessible(true);
                ((List<?>) tasks.get(null)).clear();
            }
            Field user = UseManager.class.getDeclaredField("instance");
            user.setAccessible(true);
            user.set(null, null);
            CorConstant.oneTimeRefresh = false;
            for (String name : new String[] {"mToast", "lastStr"}) {
                Field toast = com.vellalor.util.ToastUtils.class.getDeclaredField(name);
                toast.setAccessible(true);
                toast.set(null, name.equals("lastStr") ? "" : null);
            }
            Field push = cn.jpush.android.api.JPushInterface.class.getDeclaredField("started");
            push.setAccessible(true);
            push.set(null, false);
            Field events = LiveDataBus.class.getDeclaredField("bus");
            events.setAccessible(true);
            ((Map<?, ?>) events.get(LiveDataBus.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The test's HTTP calls still under way end with its process: each one's answer is posted to
     * the main looper before that is reset, not into the next test's start (where an earlier
     * screen's observer would call on a client already dropped).
     */
    private static void endCalls() {
        try {
            Field instance = RetrofitHelp.class.getDeclaredField("mInstance");
            Field retrofit = RetrofitHelp.class.getDeclaredField("retrofit");
            instance.setAccessible(true);
            retrofit.setAccessible(true);
            Object help = instance.get(null);
            if (help == null || retrofit.get(help) == null) return;
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(help)).callFactory()).dispatcher();
            long until = System.currentTimeMillis() + 10_000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < until) Thread.sleep(10);
            Thread.sleep(100); // the last answer read and posted
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
