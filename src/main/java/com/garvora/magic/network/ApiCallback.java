/*
 * Routes each Retrofit reply to one of two callbacks. onSuccess gets the body of a 2xx reply other
 * than the custom code. onResult gets a Result for everything else. Custom-code bodies and error
 * bodies are parsed into Result with a fresh Gson, and a parse failure becomes a Result holding
 * the status code and a fixed fallback message. Transport failures become a Result holding
 * NetworkConstants.ERROR_CODE.
 */
package com.garvora.magic.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvora.magic.network.model.Result;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * ApiClient.toObservable checks this same code, so both paths treat a 202 reply as a Result
     * rather than as data.
     */
    public static int getCustomSuccessCode() {
        return 202;
    }

    public abstract void onSuccess(T t);

    public abstract void onResult(Result result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            try {
                if (response.code() == getCustomSuccessCode()) {
                    Gson gson = new Gson();
                    // Relies on the body's toString() yielding JSON; a null body throws here and
                    // lands in the catch below.
                    Result result = gson.fromJson(response.body().toString(), Result.class);
                    onResult(result);
                } else {
                    onSuccess(response.body());
                }
            } catch (Exception e) {
                onResult(new Result(response.code(), "啊咧,让服务君喘口气先!!!"));
            }

        } else {
            try {
                String errorResult = response.errorBody().string();
                Gson gson = new Gson();
                Result errorResultBean = gson.fromJson(errorResult, Result.class);
                // An empty error body parses to null, so reading des throws and the catch reports
                // the fallback message.
                if (!TextUtils.isEmpty(errorResultBean.des)) {
                    onResult(errorResultBean);
                } else {
                    onResult(new Result(response.code(), "没有相关数据"));
                }

            } catch (Exception e) {
                onResult(new Result(response.code(), "啊咧,让服务君喘口气先!!!"));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {


        onResult(new Result(NetworkConstants.ERROR_CODE, buildErrorMessage(t)));

    }

    /**
     * Every message starts with the same prefix; one of four suffixes is chosen by exception type,
     * and any other throwable gets the prefix alone.
     */
    private static String buildErrorMessage(Throwable t) {
        t.printStackTrace();
        StringBuilder errorSb = new StringBuilder("网络抽搐了一下,");

        if (t instanceof UnknownHostException) {
            errorSb.append("再试下!");
        } else if (t instanceof SocketTimeoutException) {
            errorSb.append("休息会再来!");
        } else if (t instanceof TimeoutException) {
            errorSb.append("心好累!");
        } else if (t instanceof ConnectException) {
            errorSb.append("我的眼睛...");
        }
        return errorSb.toString();
    }

}
