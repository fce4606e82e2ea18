/*
 * Supplies OkHttp clients with direct connections and 30 second connect and read timeouts,
 * trusting the R.raw.qiniu store when AppUtils.isNotJellyBean() is true. createClient returns a
 * fresh, unbuilt builder on each call, so a caller can add its own settings first. getClient
 * instead returns one client, built from such a builder the first time ClientHolder is loaded, and
 * shares it with every caller.
 */
package com.garvora.magic.network;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;

import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public static OkHttpClient.Builder createClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS).proxy(Proxy.NO_PROXY);
            if (AppUtils.isNotJellyBean()) {
                KeyStore trustStore = KeyStore.getInstance("BKS");
                InputStream trustStoreStream = MainApplication.getAppContext().getResources().openRawResource(R.raw.qiniu);
                try {
                    trustStore.load(trustStoreStream, "KEYSTORE_PASSWORD".toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    trustStoreStream.close();
                }
                CombinedTrustManager trustManager = new CombinedTrustManager(trustStore);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
            // Each call loads the trust store and creates a new SSLContext again.
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static class ClientHolder {
        /**
         * A RuntimeException here surfaces as ExceptionInInitializerError on the first getClient
         * call.
         */
        private static final OkHttpClient client = buildDefaultClient();
    }

    public static OkHttpClient getClient() {
        return ClientHolder.client;
    }

    private static OkHttpClient buildDefaultClient() {
        try {
            return createClient().build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
