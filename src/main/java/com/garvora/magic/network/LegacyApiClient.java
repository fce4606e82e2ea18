/*
 * Builds one Retrofit service for CyApi on first use, configured like ApiClient but against the
 * URL from AppUtils.getMoreUrl. The OkHttp client and the service sit in separate holder classes,
 * so each is built exactly once when getInstance is first called. It differs from ApiClient in
 * three ways: a 20-second connect timeout, its own cache folder, and no Observable helper.
 */
package com.garvora.magic.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.data.CyApi;
import com.garvora.magic.utils.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LegacyApiClient {

    private CyApi apiService;

    private LegacyApiClient() {

        final Gson gson = new GsonBuilder().create();
        OkHttpClient okHttpClient = LegacyApiClient.getOkHttpClient();
        // The base URL is fixed at construction; since the instance is never rebuilt, a later
        // change in AppUtils.getMoreUrl does not take effect in this process.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LegacyApiClient.getBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(CyApi.class);

    }

    private static OkHttpClient getOkHttpClient() {
        return OkHttpClientHolder.CLIENT;
    }

    private static String getBaseUrl() {
        return AppUtils.getMoreUrl();
    }

    private static OkHttpClient buildOkHttpClient() {
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            clientBuilder.addInterceptor(interceptor);
            clientBuilder.connectTimeout(20000, TimeUnit.MILLISECONDS);

            // Proxy.NO_PROXY makes connections go direct even when the device has a proxy
            // configured.
            clientBuilder.proxy(Proxy.NO_PROXY);
            // On devices where AppUtils.isNotJellyBean() is false, the platform's default TLS
            // setup is kept.
            if (AppUtils.isNotJellyBean()) {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                InputStream inputStream = MainApplication.getAppContext().getResources().openRawResource(R.raw.huanmusic_com);
                try {
                    keyStore.load(inputStream, "KEYSTORE_PASSWORD".toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    inputStream.close();
                }
                // Both clients load the same raw key-store resource, so replacing it affects them
                // together.
                CombinedTrustManager combinedTrustManager = new CombinedTrustManager(keyStore);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{combinedTrustManager}, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                //添加证书
                clientBuilder.sslSocketFactory(sslSocketFactory, combinedTrustManager);
            }

            String cacheDir = MainApplication.getAppContext().getCacheDir().getAbsolutePath();

            // This folder is separate from ApiClient's cache and is capped at 10 * 1024 * 1024
            // bytes, which is 10 MiB.
            File cacheDirPath = new File(cacheDir, "HyHttpCache3");
            Cache cache = new Cache(cacheDirPath, 10 * 1024 * 1024);
            clientBuilder.cache(cache);

            return clientBuilder.build();
        } catch (Exception e) {
            // Surfaces as an ExceptionInInitializerError from the holder on the first getInstance
            // call.
            throw new RuntimeException(e);
        }
    }

    /**
     * Touching the holder here triggers construction of LegacyApiClient and, through it, of the
     * shared OkHttp client.
     */
    public static CyApi getInstance() {
        return LegacyApiClientHolder.INSTANCE.apiService;
    }

    private static class OkHttpClientHolder {
        private static final OkHttpClient CLIENT = buildOkHttpClient();
    }

    private static class LegacyApiClientHolder {
        public static LegacyApiClient INSTANCE = new LegacyApiClient();
    }


}
