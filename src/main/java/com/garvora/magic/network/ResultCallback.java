package com.garvora.magic.network;

import com.google.gson.Gson;
import com.garvora.magic.network.model.Result;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A successful response reaches onSuccess with its body; a business error (HTTP 202), any other
 * status and a failed call reach onResult.
 */
public abstract class ResultCallback<T> implements Callback<T> {

    public abstract void onSuccess(T t);

    public abstract void onResult(Result result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == ApiCallback.getCustomSuccessCode()) {
            // A business error: the body carries {code, des}.
            Gson gson = new Gson();
            onResult(gson.fromJson(gson.toJson(response.body()), Result.class));
            return;
        }
        if (response.isSuccessful()) {
            onSuccess(response.body());
            return;
        }

        // Any other HTTP response, 4xx and 5xx included, produces a Result carrying only the
        // status code and a null message.
        Result result = new Result(response.code(), null);

        onResult(result);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // Exceptions other than the four listed keep only this prefix.
        StringBuilder errorSb = new StringBuilder("盯...");

        if (t instanceof UnknownHostException) {
            errorSb.append("UnknownHostException");
        } else if (t instanceof SocketTimeoutException) {
            errorSb.append("SocketTimeoutException");
        } else if (t instanceof TimeoutException) {
            errorSb.append("TimeoutException");
        } else if (t instanceof ConnectException) {
            errorSb.append("ConnectException");
        }

        onResult(new Result(NetworkConstants.ERROR_CODE, errorSb.toString()));

    }

}
