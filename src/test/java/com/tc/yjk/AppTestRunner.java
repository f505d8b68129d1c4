package com.tc.yjk;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubhost.HostDevice;
import stubserver.ApiServer;

/**
 * Robolectric with the app pointed at stubs/server: the JVM's one server is started before any
 * application is made and named in the setting HttpClientConfig reads; its classes stay outside
 * the sandboxes, so a test sees the same server the app talks to (ApiServer.shared()).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            System.setProperty("yjk.apiUrls", ApiServer.shared().urlJson());
        } catch (java.io.IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return HostDevice.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver");
        // the IM stand-in's relay and messages: one relay for the app and the server's doctors
        for (String c : com.tencent.imsdk.TIMRelay.SHARED) b.doNotAcquireClass("com.tencent.imsdk." + c);
        return b.build();
    }
}
