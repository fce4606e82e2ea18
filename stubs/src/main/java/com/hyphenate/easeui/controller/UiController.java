// Stand-in for EaseUI's controller: starts the chat client and holds the app's user and emoji providers.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class UiController {
    private static final UiController INSTANCE = new UiController();
    private boolean inited;
    private UserProfileProvider userProfileProvider;
    private EmojiconInfoProvider emojiconInfoProvider;

    public static UiController getInstance() {
        return INSTANCE;
    }

    /** Starts the chat client once; true the first time. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) return false;
        EMClient.getInstance().init(context, options);
        inited = true;
        return true;
    }

    public UserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public void setEmojiconInfoProvider(EmojiconInfoProvider provider) {
        this.emojiconInfoProvider = provider;
    }

    public interface UserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface EmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }
}
