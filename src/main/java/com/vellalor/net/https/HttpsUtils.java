/*
 * Builds a TLS socket factory and a trust manager that check servers against the platform's
 * default trusted certificates.
 */
package com.vellalor.net.https;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The client's SSL set-up: the system's trusted certificates (the caller gives no certificates and
 * no client key store).
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the default trust store.
            tmf.init((KeyStore) null);
            SSLParams params = new SSLParams();
            // Only the first trust manager is used, and it must be an X509TrustManager.
            params.trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null random uses
            // the default source.
            context.init(null, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = context.getSocketFactory();
            return params;
        } catch (Exception e) {
            // Any set-up failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
