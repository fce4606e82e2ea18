package com.garvora.magic.huanxin.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's default emoji: the common faces. Each emojicon is its text, which
 * also serves as the code the message text is matched by; no picture is needed.
 */
public class DefaultEmojiconGroups {

    private static final String[] TEXTS = {
            "\ud83d\ude00", "\ud83d\ude01", "\ud83d\ude02", "\ud83d\ude03", "\ud83d\ude04", "\ud83d\ude05",
            "\ud83d\ude06", "\ud83d\ude07", "\ud83d\ude08", "\ud83d\ude09", "\ud83d\ude0a", "\ud83d\ude0b",
            "\ud83d\ude0c", "\ud83d\ude0d", "\ud83d\ude0e", "\ud83d\ude0f", "\ud83d\ude10", "\ud83d\ude11",
            "\ud83d\ude12", "\ud83d\ude13", "\ud83d\ude14", "\ud83d\ude15", "\ud83d\ude16", "\ud83d\ude17",
    };

    private static DefaultEmojiconGroups instance;

    private final List<EaseEmojicon> emojicons = new ArrayList<>();

    private DefaultEmojiconGroups() {
        for (String text : TEXTS) {
            EaseEmojicon emojicon = new EaseEmojicon(0, text);
            emojicon.setIdentityCode(text);
            emojicons.add(emojicon);
        }
    }

    public static synchronized DefaultEmojiconGroups getInstance() {
        if (instance == null) {
            instance = new DefaultEmojiconGroups();
        }
        return instance;
    }

    public List<EaseEmojicon> getEmojicons() {
        return emojicons;
    }

    /**
     * The group as one page of the chat's emoji menu.
     */
    public static EaseEmojiconGroupEntity getGroupEntity() {
        return new EaseEmojiconGroupEntity("default", getInstance().getEmojicons());
    }
}
