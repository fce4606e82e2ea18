/*
 * Gives a second shared MagicApi bound to AppUtils.getRootUrl() instead of the login URL, with an
 * RxJava 1 helper for its calls. getApi loads OtherDomainApiHolder, whose constructor loads
 * OtherClientHolder and so runs buildClient once. Both are created lazily on first use. The client
 * has a 15 second connect timeout, no proxy, no disk cache and no magic.server rewriting, and it
 * trusts R.raw.qiniu when AppUtils.isNotJellyBean() is true. toObservable runs a wrapped Call on
 * subscription, emits the body of any 2xx response and raises HttpException for the rest.
 */
package com.garvora.magic.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.manager.MagicApi;
import com.garvora.magic.utils.AppUtils;

import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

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

public class OtherDomainApi {
    /**
     * Retrofit implementation of MagicApi, assigned once in the constructor.
     */
    private MagicApi api;

    private OtherDomainApi() {
        Gson gson = new GsonBuilder().create();
        OkHttpClient client = getHttpClient();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        api = retrofit.create(MagicApi.class);
    }

    public static MagicApi getApi() {
        return OtherDomainApiHolder.instance.api;
    }

    private static String getBaseUrl() {
        return AppUtils.getRootUrl();
    }

    private static OkHttpClient getHttpClient() {
        return OtherClientHolder.client;
    }

    private static OkHttpClient buildClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // 15000 ms gives a 15 second connect timeout. The logging interceptor at level NONE
            // records nothing.
            builder.addInterceptor(interceptor).connectTimeout(15000L, TimeUnit.MILLISECONDS).proxy(Proxy.NO_PROXY);
            if (AppUtils.isNotJellyBean()) {
                KeyStore trustStore = KeyStore.getInstance("BKS");
                InputStream trustStoreStream = MainApplication.getAppContext().getResources().openRawResource(R.raw.qiniu);
                try {
                    // A load failure is printed and not rethrown. The stream is closed in finally
                    // either way.
                    trustStore.load(trustStoreStream, "KEYSTORE_PASSWORD".toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    trustStoreStream.close();
                }
                CombinedTrustManager trustManager = new CombinedTrustManager(trustStore);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                // The trust manager handed to the builder is the one the SSLContext was
                // initialised with, since OkHttp pairs the socket factory with it.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
            return builder.build();
        } catch (Exception e) {
            // Wrapping lets checked errors from KeyStore or SSLContext leave the static
            // initializer of OtherClientHolder, where they appear as ExceptionInInitializerError.
            throw new RuntimeException(e);
        }
    }

    public static <T> Observable<T> toObservable(Call<T> call) {
        return Observable.create(new CallOnSubscribe<T>(call))
                .flatMap(new Func1<Response<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response<T> response) {
                        // Unlike ApiService.toObservable, there is no custom-success-code check
                        // here: every 2xx code emits the body.
                        if (response.isSuccessful()) {
                            return Observable.just(response.body());
                        }
                        return Observable.error(new HttpException(response));
                    }
                });
    }

    /**
     * Executes the call synchronously on the subscribing thread and emits one Response followed by
     * onCompleted, or else one error. Cloning per subscriber lets the same Observable be
     * subscribed more than once.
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

            // The cancel hook is registered first, so an unsubscribe either stops the work here or
            // cancels the call in flight.
            if (subscriber.isUnsubscribed()) {
                return;
            }
            try {
                Response<T> response = call.execute();

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                }
            } catch (Throwable t) {
                // Fatal errors are rethrown instead of going to onError, and the return below
                // keeps onCompleted from following an error.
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

    private static class OtherDomainApiHolder {
        public static OtherDomainApi instance = new OtherDomainApi();
    }

    private static class OtherClientHolder {
        private static final OkHttpClient client = buildClient();
    }
}
