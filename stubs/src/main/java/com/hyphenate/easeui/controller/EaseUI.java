// Stand-in for EaseUI's controller: starts the chat client and holds the app's user and emoji providers.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private boolean inited;
    private EaseUserProfileProvider userProfileProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Starts the chat client once; true the first time. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) return false;
        EMClient.getInstance().init(context, options);
        inited = true;
        return true;
    }

    /**
     * Always null in this stub, which has no setter, whereas EaseUI returns whatever
     * setUserProfileProvider stored.
     */
    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider provider) {
        this.emojiconInfoProvider = provider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }
}
