/*
 * Builds one shared MagicApi for the login-URL server and wraps its calls as RxJava 1 Observables.
 * Loading ApiHolder runs the constructor, which reads ApiClientHolder.client, and that runs
 * buildClient a single time, so both objects are made lazily on first use. Class loading makes
 * this thread-safe. The client uses a fixed timeout and direct connections, and it can also
 * rewrite requests toward a magic.server host, pin a trust store and keep a disk cache.
 * toObservable runs a wrapped Call when subscribed and yields its body or an HttpException.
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
import okhttp3.HttpUrl;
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

public class ApiService {
    private MagicApi api;

    private ApiService() {
        Gson gson = new GsonBuilder().create();
        OkHttpClient client = getHttpClient();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        api = retrofit.create(MagicApi.class);
    }

    public static class ApiHolder {
        /**
         * Created when ApiHolder is first loaded. If buildClient throws, the RuntimeException
         * reaches that caller as ExceptionInInitializerError, and later uses of the holder fail
         * too.
         */
        public static ApiService instance = new ApiService();
    }

    public static MagicApi getApi() {
        return ApiHolder.instance.api;
    }

    private static OkHttpClient getHttpClient() {
        return ApiClientHolder.client;
    }

    private static String getBaseUrl() {
        return AppUtils.getLoginUrl();
    }

    private static OkHttpClient buildClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE logs nothing. Application interceptors run in the order added, so a
            // raised level would log each request before the magic.server rewrite below.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // 20000 ms is a 20 second connect timeout. NO_PROXY sends every connection direct,
            // ignoring system proxy settings.
            builder.addInterceptor(interceptor).connectTimeout(20000L, TimeUnit.MILLISECONDS).proxy(Proxy.NO_PROXY);
            // With the magic.server setting (see AppUtils.configUrl), the outside addresses that MagicApi names go to
            // that server too, each in the folder named by its host there.
            final HttpUrl server = HttpUrl.parse(System.getProperty("magic.server", ""));
            // The rewriting interceptor is added only when the property holds a URL that
            // HttpUrl.parse accepts. Otherwise server is null and requests go out unchanged.
            if (server != null) {
                builder.addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    // Requests already aimed at the server's own host and port pass through
                    // untouched, so only outside addresses get a host folder.
                    if (url.host().equals(server.host()) && url.port() == server.port()) return chain.proceed(chain.request());
                    // The server's own path stays as a prefix. For example, a request to host h
                    // with path /v1/list and query x=1 is sent to the server with path /h/v1/list
                    // and query x=1. substring(1) drops the leading slash so no empty segment is
                    // added.
                    HttpUrl local = server.newBuilder().addPathSegment(url.host())
                            .addEncodedPathSegments(url.encodedPath().substring(1)).encodedQuery(url.encodedQuery()).build();
                    return chain.proceed(chain.request().newBuilder().url(local).build());
                });
            }
            if (AppUtils.isNotJellyBean()) {
                KeyStore trustStore = KeyStore.getInstance("BKS");
                InputStream trustStoreStream = MainApplication.getAppContext().getResources().openRawResource(R.raw.huanmusic_com);
                try {
                    // A failure to load the store is printed and not rethrown. The finally block
                    // closes the raw stream whether or not loading succeeded.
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
            File cacheDirectory = new File(MainApplication.getAppContext().getCacheDir().getAbsolutePath(), "HyHttpCache");
            // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB limit. OkHttp expects one Cache
            // instance per directory, and OtherDomainCacheApi keeps its cache in a different
            // folder.
            Cache cache = new Cache(cacheDirectory, 10485760);
            builder.cache(cache);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static class ApiClientHolder {
        private static final OkHttpClient client = buildClient();
    }

    public static <T> Observable<T> toObservable(Call<T> call) {
        return Observable.create(new CallOnSubscribe<T>(call))
                .flatMap(new Func1<Response<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response<T> response) {
                        if (response.isSuccessful()) {
                            // A 2xx code equal to ApiCallback.getCustomSuccessCode() is still
                            // turned into an HttpException, so subscribers see it in onError,
                            // where the Response can be read from the exception.
                            if (response.code() == ApiCallback.getCustomSuccessCode()) {
                                return Observable.error(new HttpException(response));
                            }
                            return Observable.just(response.body());
                        }
                        return Observable.error(new HttpException(response));
                    }
                });
    }

    /**
     * Runs the call synchronously on whichever thread subscribes, so callers choose the thread
     * with subscribeOn. Cloning per subscription lets one Observable be subscribed again.
     */
    private static final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
        private final Call<T> call;

        private CallOnSubscribe(Call<T> call) {
            this.call = call;
        }

        @Override
        public void call(Subscriber<? super Response<T>> subscriber) {
            // Since Call is a one-shot type, clone it for each new subscriber.
            final Call<T> call = this.call.clone();

            // Attempt to cancel the call if it is still in-flight on unsubscription.
            subscriber.add(rx.subscriptions.Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    call.cancel();
                }
            }));

            // This check comes after the cancel hook is registered, so an unsubscribe either stops
            // the work here or cancels the call while it is in flight.
            if (subscriber.isUnsubscribed()) {
                return;
            }
            try {
                Response<T> response = call.execute();

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                }
            } catch (Throwable t) {
                rx.exceptions.Exceptions.throwIfFatal(t);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(t);
                }
                return;
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        }
    }
}
