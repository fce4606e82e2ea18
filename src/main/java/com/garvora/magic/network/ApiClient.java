/*
 * Builds one Retrofit service for MagicApi on first use and offers a helper that turns a Retrofit
 * Call into an RxJava Observable. The OkHttp client and the service each sit in a holder class, so
 * JVM class initialization builds each exactly once, on the first getInstance call. The client
 * bypasses proxies and logs nothing. It uses a 15-second connect timeout and a 10 MiB disk cache.
 * When AppUtils.isNotJellyBean() is true it also uses a CombinedTrustManager built from a bundled
 * BKS key store.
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
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class ApiClient {

    private MagicApi apiService;

    private ApiClient() {

        final Gson gson = new GsonBuilder().create();
        OkHttpClient okHttpClient = getOkHttpClient();
        // The base URL is read once here, so later changes to what AppUtils.getLoginUrl returns do
        // not reach this service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(MagicApi.class);

    }

    private static OkHttpClient getOkHttpClient() {
        return ApiClient.OkHttpClientHolder.CLIENT;
    }

    private static String getBaseUrl() {
        return AppUtils.getLoginUrl();
    }

    private static OkHttpClient buildOkHttpClient() {
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            clientBuilder.addInterceptor(interceptor);
            clientBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);

            clientBuilder.proxy(Proxy.NO_PROXY);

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
                // The combined manager checks the platform's trust store first and falls back to
                // this key store.
                CombinedTrustManager combinedTrustManager = new CombinedTrustManager(keyStore);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{combinedTrustManager}, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                //添加证书
                clientBuilder.sslSocketFactory(sslSocketFactory, combinedTrustManager);
            }

            String cacheDir = MainApplication.getAppContext().getCacheDir().getAbsolutePath();

            File cacheDirPath = new File(cacheDir, "HyHttpCache");
            // 10 * 1024 * 1024 bytes is a 10 MiB cap; the folder name differs from
            // LegacyApiClient's, which keeps the two caches apart.
            Cache cache = new Cache(cacheDirPath, 10 * 1024 * 1024);
            clientBuilder.cache(cache);

            return clientBuilder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MagicApi getInstance() {
        return ApiClient.ApiClientHolder.INSTANCE.apiService;
    }


    /**
     * Each subscription runs the call synchronously on the subscribing thread. A 2xx reply emits
     * its body. A 202 reply, or any non-2xx reply, becomes an error carrying an HttpException, so
     * subscribers must handle the custom code in onError. For example, a 404 and a 202 both reach
     * onError, while a 200 reaches onNext.
     */
    public static <T> Observable<T> toObservable(final Call<T> call) {

        return Observable.create(new CallOnSubscribe<>(call))
                .flatMap(new Func1<Response<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response<T> response) {
                        if (response.isSuccessful()) {
                            if (response.code() == ApiCallback.getCustomSuccessCode()) {
                                return Observable.error(new HttpException(response));
                            } else {
                                return Observable.just(response.body());
                            }

                        } else {
                            return Observable.error(new HttpException(response));
                        }
                    }
                });
    }

    /**
     * Executes a copy of the wrapped call for each subscriber and emits the raw Response, so
     * toObservable can inspect the status before emitting the body.
     */
    private static final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
        private final Call<T> call;

        private CallOnSubscribe(Call<T> call) {
            this.call = call;
        }

        public void call(Subscriber<? super Response<T>> subscriber) {
            // A Retrofit Call can be executed only once, so cloning lets the same Observable be
            // subscribed to repeatedly.
            final Call<T> clonedCall = this.call.clone();
            // Unsubscribing cancels the in-flight clone.
            subscriber.add(rx.subscriptions.Subscriptions.create(new Action0() {
                public void call() {
                    clonedCall.cancel();
                }
            }));
            if (!subscriber.isUnsubscribed()) {
                try {
                    Response<T> response = clonedCall.execute();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(response);
                    }
                } catch (Throwable t) {
                    // Fatal JVM errors are rethrown instead of being passed to onError.
                    rx.exceptions.Exceptions.throwIfFatal(t);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(t);
                    }

                    // Returning here keeps onCompleted from following onError.
                    return;
                }

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

        }
    }

    private static class OkHttpClientHolder {
        private static final OkHttpClient CLIENT = ApiClient.buildOkHttpClient();
    }

    private static class ApiClientHolder {
        public static ApiClient INSTANCE = new ApiClient();
    }


}
