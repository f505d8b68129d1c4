/*
 * Builds an SSL socket factory and a hostname verifier whose checks are handed to the platform
 * defaults. getSSLSocketFactory initialises an SSLContext with the single trust manager from
 * getTrustManager. That trust manager's server check fetches a new default X509TrustManager
 * through getDefaultTrustManager on each call, and getHostnameVerifier wraps the default
 * HttpsURLConnection verifier. Every method times itself with System.currentTimeMillis and prints
 * the elapsed time only when it is over 500 ms, so a 620 ms call logs a line and a 500 ms call
 * does not.
 */
package com.vellalor.net.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketClient {
    /**
     * Passing a null KeyStore to init makes the factory load the platform's default trust store.
     * The first X509TrustManager it offers is returned, and if it offers none an
     * IllegalStateException is thrown.
     */
    private static X509TrustManager getDefaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        long beginTime = System.currentTimeMillis();
        SSLSocketFactory socketFactory;
        try {
            // Any failure from getInstance, init or getTrustManager is wrapped in an unchecked
            // RuntimeException, so callers handle no checked exception; the slow-call line is
            // still printed before the throw.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null key-manager argument leaves key managers to the provider's default; the array
            // from getTrustManager decides which server chains are accepted.
            sslContext.init(null, getTrustManager(), new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            RuntimeException wrapped = new RuntimeException(e);
            long endTime = System.currentTimeMillis();
            long resultTime = endTime - beginTime;
            if (resultTime > 500) {
                System.out.println("com/vellalor/net/https/SSLSocketClient/getSSLSocketFactory --> execution time : (" + resultTime + "ms)");
            }
            throw wrapped;
        }
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - beginTime;
        if (resultTime > 500) {
            System.out.println("com/vellalor/net/https/SSLSocketClient/getSSLSocketFactory --> execution time : (" + resultTime + "ms)");
        }
        return socketFactory;
    }

    private static TrustManager[] getTrustManager() {
        long beginTime = System.currentTimeMillis();
        // A new array with one anonymous X509TrustManager is allocated on every call, so each
        // SSLContext gets its own instance.
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                long beginTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                long resultTime = endTime - beginTime;
                if (resultTime > 500) {
                    System.out.println("com/vellalor/net/https/SSLSocketClient$1/checkClientTrusted --> execution time : (" + resultTime + "ms)");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                long beginTime = System.currentTimeMillis();
                try {
                    // The default trust manager is looked up again on every check instead of being
                    // cached, which costs a factory initialisation per check.
                    getDefaultTrustManager().checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    // CertificateException extends GeneralSecurityException, so this clause must
                    // come before the next one; certificate rejections pass through unchanged
                    // instead of being wrapped a second time.
                    throw e;
                } catch (GeneralSecurityException e) {
                    // Setup failures from getDefaultTrustManager, such as an unavailable
                    // algorithm, become a CertificateException so the declared throws clause
                    // holds; the IllegalStateException for a missing X509 manager is unchecked and
                    // passes through as it is.
                    throw new CertificateException(e);
                }

                long endTime = System.currentTimeMillis();
                long resultTime = endTime - beginTime;
                if (resultTime > 500) {
                    System.out.println("com/vellalor/net/https/SSLSocketClient$1/checkServerTrusted --> execution time : (" + resultTime + "ms)");
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                long beginTime = System.currentTimeMillis();
                // The accepted-issuer list is always an empty array.
                X509Certificate[] acceptedIssuers = new X509Certificate[0];
                long endTime = System.currentTimeMillis();
                long resultTime = endTime - beginTime;
                if (resultTime > 500) {
                    System.out.println("com/vellalor/net/https/SSLSocketClient$1/getAcceptedIssuers --> execution time : (" + resultTime + "ms)");
                }

                return acceptedIssuers;
            }
        }};
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - beginTime;
        if (resultTime > 500) {
            System.out.println("com/vellalor/net/https/SSLSocketClient/getTrustManager --> execution time : (" + resultTime + "ms)");
        }

        return trustAllCerts;
    }

    public static HostnameVerifier getHostnameVerifier() {
        long beginTime = System.currentTimeMillis();
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                long beginTime = System.currentTimeMillis();
                // The default verifier is fetched at each verify call, not when this object is
                // built, so a default replaced later through setDefaultHostnameVerifier is the one
                // that is used.
                boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                long endTime = System.currentTimeMillis();
                long resultTime = endTime - beginTime;
                if (resultTime > 500) {
                    System.out.println("com/vellalor/net/https/SSLSocketClient$2/verify --> execution time : (" + resultTime + "ms)");
                }

                return verified;
            }
        };
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - beginTime;
        if (resultTime > 500) {
            System.out.println("com/vellalor/net/https/SSLSocketClient/getHostnameVerifier --> execution time : (" + resultTime + "ms)");
        }

        return hostnameVerifier;
    }
}
