/*
 * Sends short pipe-separated report strings through ApiClient's service without blocking the
 * caller or telling it the outcome. Each public report method checks its input, builds a string
 * that starts with a numeric tag, and passes it to submitAsync with a type number. submitAsync
 * emits a single true on the io scheduler. On a new thread, dispatch then calls send, which looks
 * up the URL for that type in AppUtils.getIdUrl and enqueues postUrlString with callbacks that
 * ignore the reply. Exceptions at each stage are caught and at most logged, so they never reach
 * the caller.
 */
package com.garvora.magic.network;

import android.text.TextUtils;

import java.util.Arrays;

import com.garvora.magic.MainApplication;
import com.garvora.magic.models.User;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UdpReporter {

    private static UdpReporter instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static UdpReporter getInstance() {
        if (instance == null) {
            instance = new UdpReporter();
        }
        return instance;
    }

    public void send(final int type, final String message) {
        try {
            final String url = AppUtils.getIdUrl(type);
            // enqueue returns at once, and the reply is later discarded by the empty callbacks
            // below.
            ApiClient.getInstance().postUrlString(url, message).enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                }

                @Override
                public void onResult(Result result) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private static void submitAsync(final int udpType, final String udpMessage) {
        try {
            Observable<Boolean> udpObservable = Observable.create(
                    new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            emitResult(udpType, udpMessage, subscriber);
                        }
                    }
            );

            // subscribeOn runs emitResult on an io thread and observeOn moves dispatch onto a
            // fresh thread, so the report starts off the caller's thread.
            udpObservable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            dispatch(udpType, udpMessage, result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });

        } catch (Exception e) {
            AppLogger.logInfo("***udp提交信息**udpObservable*Exception" + e.getMessage());
        }
    }

    private static void emitResult(final int udpType, final String udpMessage, Subscriber<? super Boolean> subscriber) {
        try {
            AppLogger.logDebug("***udp提交信息*udpType*" + udpType + "*udpMsg:" + udpMessage);
            // Emits exactly one true and then completes, and only while a subscriber remains;
            // dispatch ignores the value itself.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(true);
                subscriber.onCompleted();
                AppLogger.logDebug("***udp提交信息**Observable.create*!isUnsubscribed:");
            }

        } catch (Exception e) {

        }

    }

    private static void dispatch(int udpType, String udpMessage, Boolean aBoolean) {
        try {
            getInstance().send(udpType, udpMessage);
            AppLogger.logDebug("***udp提交信息**Observable.subscribe*udpType*" + udpType + "*udpMsg:" + udpMessage);
        } catch (Exception e) {
            AppLogger.logInfo("***udp提交信息**OObservable.subscribe*Exception");
        }
    }

    /**
     * Errors reaching the subscriber end here with no further action.
     */
    private static void handleError(Throwable throwable) {

    }


    private static String getWhitelist() {
        return "1111111111111111111,2222222222222222222,3333333333333333333,4444444444444444444,5555555555555555555,6666666666666666666,7777777777777777777,8888888888888888888,9999999999999999999,1111111111111111112";
    }

    /**
     * Builds "1|userId|songId|ownerId|hideType", with userId empty when no user is stored.
     * Example: user "42", song "s9", owner "42" and hideType "0" give "1|42|s9||0". An unlisted
     * owner "77" gives "1|42|s9|77|0".
     */
    private static String buildMessage(String songId, String ownerId, String hideType) {
        String userId = "";
        final User user = AppPrefs.getUser();
        if (user != null) {
            userId = user.id;
        }

        // Listed owners and the current user are sent as an empty owner id
        String checkOwnerId;
        // ownerId must equal one whole listed id to match.
        if (Arrays.asList(getWhitelist().split(",")).contains(ownerId) || TextUtils.equals(userId, ownerId)) {
            checkOwnerId = "";
        } else {
            checkOwnerId = ownerId;
        }

        return String.format("1|%s|%s|%s|%s", userId, songId, checkOwnerId, hideType);
    }

    /**
     * Returns without sending when songId is null or empty; ownerId and type are not checked.
     */
    public static void reportMessage(final String songId, final String ownerId, final String type) {

        if (TextUtils.isEmpty(songId)) {
            return;
        }

        submitAsync(100, buildMessage(songId, ownerId, type));
    }


    /**
     * Example: user "42" gives "2|42|1|" followed by the text from AppUtils.getChannelWithVersion.
     */
    private static String buildLoginMessage(String userId) {
        return String.format("2|%s|1|%s", userId, AppUtils.getChannelWithVersion(MainApplication.getAppContext()));
    }

    /**
     * Sends only when a stored user has a non-empty id.
     */
    public static void reportLogin() {
        final User user = AppPrefs.getUser();
        if (user == null || TextUtils.isEmpty(user.id)) {
            return;
        }
        submitAsync(200, buildLoginMessage(user.id));
    }

    /**
     * Formats "15|message|type|userId", with an empty user id when none is stored. For example,
     * reportType2("abc") with user "7" sends "15|abc|2|7" under type 1500. Null or empty messages
     * are dropped.
     */
    private static void reportWithType(final String message, final int type) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        final User user = AppPrefs.getUser();
        String targetUerId = user == null ? "" : user.id;
        final String udpMessage = String.format("15|%s|%d|%s", message, type, targetUerId);

        submitAsync(1500, udpMessage);
    }

    public static void reportType0(final String message) {

        reportWithType(message, 0);
    }

    public static void reportType1(final String message) {

        reportWithType(message, 1);
    }

    public static void reportType2(final String message) {

        reportWithType(message, 2);
    }

    public static void reportType3(final String message) {

        reportWithType(message, 3);
    }

    public static void reportType4(final String message) {

        reportWithType(message, 4);
    }


    /**
     * Only a null message is skipped, so an empty one still sends; reportCount("x", 5) sends
     * "6|x|5" under type 600.
     */
    public static void reportCount(String message, int value) {
        if (message != null) {
            final String udpMessage = String.format("6|%s|%d", message, value);
            submitAsync(600, udpMessage);
        }
    }

    /**
     * Skips null or empty messages and encodes isOpen as 1 or 0, so reportFlag("x", true) sends
     * "7|x|1" under type 700.
     */
    public static void reportFlag(final String message, final boolean isOpen) {

        if (TextUtils.isEmpty(message)) {
            return;
        }
        int open = 0;
        if (isOpen) {
            open = 1;
        }
        final String udpMessage = String.format("7|%s|%d", message, open);
        submitAsync(700, udpMessage);
    }

}
