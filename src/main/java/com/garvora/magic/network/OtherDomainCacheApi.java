/*
 * Builds a third shared MagicApi whose client keeps up to 10 MiB of responses on disk under
 * HyHttpCache2. getApi loads CacheApiHolder, whose constructor reads CacheClientHolder.client and
 * so runs buildClient once. Both are created lazily on first use. The client uses a 15 second
 * connect timeout, direct connections and a logging interceptor at level NONE. It sets the pinned
 * trust store only when AppUtils.isNotJellyBean() is true.
 */
package com.garvora.magic.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.manager.MagicApi;
import com.garvora.magic.utils.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Like ApiService, this class targets AppUtils.getLoginUrl() and trusts R.raw.huanmusic_com. It
 * differs by using its own response cache.
 */
public class OtherDomainCacheApi {
    /**
     * Set once in the constructor and read only through getApi.
     */
    private MagicApi api;

    private OtherDomainCacheApi() {
        Gson gson = new GsonBuilder().create();
        OkHttpClient client = getHttpClient();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        api = retrofit.create(MagicApi.class);
    }

    public static MagicApi getApi() {
        return CacheApiHolder.instance.api;
    }

    private static OkHttpClient getHttpClient() {
        return CacheClientHolder.client;
    }

    private static String getBaseUrl() {
        return AppUtils.getLoginUrl();
    }

    private static OkHttpClient buildClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(interceptor).connectTimeout(15000L, TimeUnit.MILLISECONDS).proxy(Proxy.NO_PROXY);
            if (AppUtils.isNotJellyBean()) {
                KeyStore trustStore = KeyStore.getInstance("BKS");
                InputStream trustStoreStream = MainApplication.getAppContext().getResources().openRawResource(R.raw.huanmusic_com);
                try {
                    // Load errors are printed and not rethrown. The finally block closes the
                    // resource stream in both cases.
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
            // The HyHttpCache2 folder keeps this cache apart from ApiService's HyHttpCache, since
            // OkHttp expects each cache directory to be used by one Cache instance. 10485760 bytes
            // is 10 × 1024 × 1024, or 10 MiB.
            File cacheDirectory = new File(MainApplication.getAppContext().getCacheDir().getAbsolutePath(), "HyHttpCache2");
            Cache cache = new Cache(cacheDirectory, 10485760);
            builder.cache(cache);
            return builder.build();
        } catch (Exception e) {
            // Checked exceptions are wrapped so they can leave CacheClientHolder's static
            // initializer. They reach the first getApi caller as ExceptionInInitializerError.
            throw new RuntimeException(e);
        }
    }

    private static class CacheApiHolder {
        public static OtherDomainCacheApi instance = new OtherDomainCacheApi();
    }

    private static class CacheClientHolder {
        private static final OkHttpClient client = buildClient();
    }
}
