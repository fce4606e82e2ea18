package com.garvora.magic.network;

import com.garvora.magic.utils.AppLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the HTTP calls of the API clients at the chosen level (NONE: passes calls on untouched).
 */
public class HttpApiDomainInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS
    }

    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level current = level;
        if (current == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        AppLogger.logInfo("--> " + request.method() + " " + request.url());
        if (current == Level.HEADERS) {
            AppLogger.logInfo(request.headers().toString());
        }
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        AppLogger.logInfo("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (current == Level.HEADERS) {
            AppLogger.logInfo(response.headers().toString());
        }
        return response;
    }
}
