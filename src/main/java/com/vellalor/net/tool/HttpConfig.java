/*
 * Holds process-wide network settings in static fields: the Application context, the exception
 * handler and the loading-dialog creator. Setters overwrite the stored value without checks, and
 * getters return it as it is. The one exception is getNetExceptionHandler, which fills in a
 * NetExceptionHandler when none is set. NetDialogObserver reads the dialog creator at each request
 * start, so a creator set later applies only to requests started after that.
 */
package com.vellalor.net.tool;

import android.app.Application;
import android.content.Context;

import com.vellalor.net.exception.INetExceptionHandler;
import com.vellalor.net.exception.NetExceptionHandler;

/**
 * 网络请求参数的配置类
 */
public class HttpConfig {
    /**
     * Context上下文对象
     */
    private static Application context;

    /**
     * 网络Exception的错误处理
     */
    private static volatile INetExceptionHandler netExceptionHandler;

    /**
     * 加载对话框的建造者
     */
    private static ILoadingDialog.ILoadingDialogCreator loadingDialogCreator;

    /**
     * 获取Http异常错误处理
     */
    public static INetExceptionHandler getNetExceptionHandler() {
        long begin = System.currentTimeMillis();

        // A null here, whether never set or set to null through the setter, is replaced by a new
        // NetExceptionHandler that is stored for later calls.
        if (netExceptionHandler == null) {
            netExceptionHandler = new NetExceptionHandler();
        }

        // The volatile field is read once into a local, so the value returned is the one read here
        // even if another thread sets a new handler during the timing step.
        INetExceptionHandler exceptionHandler = netExceptionHandler;
        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpConfig/getNetExceptionHandler --> execution time : (" + outTime + "ms)");
        }
        return exceptionHandler;
    }

    public static Context getContext() {
        long begin = System.currentTimeMillis();

        // This is null until setContext has been called.
        Application application = context;
        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpConfig/getContext --> execution time : (" + outTime + "ms)");
        }
        return application;
    }

    public static void setContext(Application application) {
        long begin = System.currentTimeMillis();

        // The parameter type admits only an Application, so this static field cannot hold an
        // Activity.
        context = application;
        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpConfig/setContext --> execution time : (" + outTime + "ms)");
        }
    }

    public static void setNetExceptionHandler(INetExceptionHandler netExceptionHandler) {
        long begin = System.currentTimeMillis();

        HttpConfig.netExceptionHandler = netExceptionHandler;
        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpConfig/setNetExceptionHandler --> execution time : (" + outTime + "ms)");
        }
    }

    public static ILoadingDialog.ILoadingDialogCreator getLoadingDialogCreator() {
        long begin = System.currentTimeMillis();

        // Null means no creator is configured, and NetDialogObserver then shows no dialog.
        ILoadingDialog.ILoadingDialogCreator iLoadingDialogCreator = loadingDialogCreator;
        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpConfig/getLoadingDialogCreator --> execution time : (" + outTime + "ms)");
        }
        return iLoadingDialogCreator;
    }

    public static void setLoadingDialogCreator(ILoadingDialog.ILoadingDialogCreator loadingDialogCreator) {
        long begin = System.currentTimeMillis();

        // This affects only requests whose onStart runs after this call, because the creator is
        // read there.
        HttpConfig.loadingDialogCreator = loadingDialogCreator;
        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpConfig/setLoadingDialogCreator --> execution time : (" + outTime + "ms)");
        }
    }
}
