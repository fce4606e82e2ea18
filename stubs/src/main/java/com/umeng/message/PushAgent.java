// Stand-in for Umeng push's PushAgent: keeps the app's settings and handlers; connects to no push service, so registration fails and messages are handed in by the host.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setResourcePackageName(String name) {
    }

    public void setMuteDurationSeconds(int seconds) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /** No push service: the device gets no token. */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", "no push service in this build");
    }

    /** A message arriving from the push channel (there is no channel here: the host hands messages in). */
    public void onMessageArrived(Context context, UMessage msg) {
        if (messageHandler != null) messageHandler.dealWithNotificationMessage(context, msg);
    }

    /** A tap on a message's notification. */
    public void onNotificationClicked(Context context, UMessage msg) {
        if (clickHandler != null) clickHandler.dealWithCustomAction(context, msg);
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) callback.onMessage(false, "no push service in this build");
    }
}
