package com.garvora.magic.huanxin.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's own emoji group: music signs. Each emojicon is its text, which
 * also serves as the code the message text is matched by; no picture is needed.
 */
public class CustomEmojiconGroups {

    private static final String[] TEXTS = {
            "\ud83c\udfb5", "\ud83c\udfb6", "\ud83c\udfa4", "\ud83c\udfa7", "\ud83c\udfb8", "\ud83c\udfb9",
            "\ud83c\udfba", "\ud83c\udfbb", "\ud83e\udd41", "\ud83d\udcbf", "\ud83d\udcfb", "\ud83d\udd0a",
    };

    private static CustomEmojiconGroups instance;

    private final List<EaseEmojicon> emojicons = new ArrayList<>();

    private CustomEmojiconGroups() {
        for (String text : TEXTS) {
            EaseEmojicon emojicon = new EaseEmojicon(0, text);
            emojicon.setIdentityCode(text);
            emojicons.add(emojicon);
        }
    }

    public static synchronized CustomEmojiconGroups getInstance() {
        if (instance == null) {
            instance = new CustomEmojiconGroups();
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
        return new EaseEmojiconGroupEntity("music", getInstance().getEmojicons());
    }
}
