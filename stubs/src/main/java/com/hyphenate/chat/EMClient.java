// Stand-in for Hyphenate's EMClient: the chat client with no server behind it. Accounts cannot be made and
// sign-in fails; messages are kept in memory per conversation (see EMChatManager).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final String NO_SERVER = "no chat server in this build";

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        com.hyphenate.util.PathUtil.getInstance().initDirs(context);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** No one has signed in here. */
    public boolean isLoggedInBefore() {
        return false;
    }

    public String getCurrentUser() {
        return null;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, NO_SERVER);
    }

    public void login(String username, String password, EMCallBack callback) {
        if (callback != null) callback.onError(EMError.SERVER_NOT_REACHABLE, NO_SERVER);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        if (callback != null) callback.onSuccess();
    }

    public boolean updateCurrentUserNick(String nickname) {
        return false;
    }
}
