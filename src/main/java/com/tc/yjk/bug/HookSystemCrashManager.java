/*
 * Replaces the system's cached activity-manager object inside its singleton with a dynamic proxy,
 * so that one call, reportSizeConfigurations, cannot throw into the app. init finds the singleton
 * field by reflection, using a different class and field on API 24 than on 26 and 28. It then
 * reads the field's mInstance, wraps that object in IActivityManagerProxy and writes the proxy
 * back; on other API levels it does nothing. Every later call through that singleton passes
 * through invoke, which forwards it to the saved real object. A reflection failure is logged at
 * debug level and leaves the original object in place.
 */
package com.tc.yjk.bug;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookSystemCrashManager {

    public static final String TAG = "HookActivityManager";

    public static void init() {
        long start = System.currentTimeMillis();
        // 仅在 API 24、26、28 上生效
        if (Build.VERSION.SDK_INT != 28 && Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 24) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 500L) {
                System.out.println("com/tc/yjk/bug/HookSystemCrashManager/init --> execution time : (" + diff + "ms)");
            }
            return;
        }
        try {
            // On API 24 the singleton sits in ActivityManagerNative.gDefault; on 26 and 28 it sits
            // in ActivityManager.IActivityManagerSingleton.
            @SuppressLint("PrivateApi")
            Field iActivityManagerSingleton = Build.VERSION.SDK_INT == 24
                    ? Class.forName("android.app.ActivityManagerNative").getDeclaredField("gDefault")
                    : ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            iActivityManagerSingleton.setAccessible(true);
            // 获取源对象IActivityManagerSingleton属性
            Object activityManagerSingleton = iActivityManagerSingleton.get(null);
            // mInstance is looked up on the superclass of the singleton's runtime class, not on
            // the class itself.
            Field instance = activityManagerSingleton.getClass().getSuperclass().getDeclaredField("mInstance");
            instance.setAccessible(true);
            // 获取原有的IActivityManager对象
            Object iActivityManager = instance.get(activityManagerSingleton);
            @SuppressLint("PrivateApi")
            Class<?> iActivityManagerCla = Class.forName("android.app.IActivityManager");
            // The proxy implements only the IActivityManager interface and is defined in that
            // interface's class loader.
            Object proxyIActivityManager = Proxy.newProxyInstance(
                    iActivityManagerCla.getClassLoader(),
                    new Class<?>[]{iActivityManagerCla}, new IActivityManagerProxy(iActivityManager));
            // 替换IActivityManager对象为动态代理方式的IActivityManagerProxy对象
            instance.set(activityManagerSingleton, proxyIActivityManager);
        } catch (Exception e) {
            // Any reflection or lookup failure ends up here and is only logged.
            Log.d(TAG, "" + e);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println("com/tc/yjk/bug/HookSystemCrashManager/init --> execution time : (" + diff + "ms)");
        }
    }

    private static class IActivityManagerProxy implements InvocationHandler {
        /**
         * The real manager; every call made on the proxy is forwarded to it.
         */
        private final Object iActivityManager;

        public IActivityManagerProxy(Object iActivityManager) {
            this.iActivityManager = iActivityManager;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            long start = System.currentTimeMillis();
            // Only reportSizeConfigurations is guarded. Any other method's failure leaves here
            // as the original exception thrown by the real manager.
            if ("reportSizeConfigurations".equals(method.getName())) {
                try {
                    Log.w(TAG, "reportSizeConfigurations invoke execute ");
                    Object o = method.invoke(iActivityManager, args);
                    long diff = System.currentTimeMillis() - start;
                    if (diff > 500L) {
                        System.out.println("com/tc/yjk/bug/HookSystemCrashManager$IActivityManagerProxy/invoke --> execution time : (" + diff + "ms)");
                    }
                    return o;
                } catch (Exception e) {
                    //不需要处理这个异常
                    CrashReport.postCatchedException(new CrashHandler.IgnoreException(new Throwable("HookCatchReportSizeCrashManager invoke exception catched")));
                    long diff = System.currentTimeMillis() - start;
                    if (diff > 500L) {
                        System.out.println("com/tc/yjk/bug/HookSystemCrashManager$IActivityManagerProxy/invoke --> execution time : ("
                                + diff + "ms)");
                    }
                    return null;
                }
            }
            Object invoke;
            try {
                invoke = method.invoke(iActivityManager, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the exception the real manager
                // threw; the wrapper itself is thrown only if it has no cause.
                throw e.getCause() != null ? e.getCause() : e;
            }
            long diff = System.currentTimeMillis() - start;
            if (diff > 500L) {
                System.out.println("com/tc/yjk/bug/HookSystemCrashManager$IActivityManagerProxy/invoke --> execution time : (" + diff + "ms)");
            }
            return invoke;
        }
    }

}
