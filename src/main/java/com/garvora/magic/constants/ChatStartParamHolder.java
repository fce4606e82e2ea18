/*
 * Carries one ChatStartParam from the EaseUI library; it is set only in the constructor, since the
 * private field has no setter.
 */
package com.garvora.magic.constants;

import com.hyphenate.easeui.domain.ChatStartParam;

public class ChatStartParamHolder {
    private ChatStartParam chatStartParam;

    public ChatStartParamHolder(ChatStartParam chatStartParam) {
        this.chatStartParam = chatStartParam;
    }

    public ChatStartParam getChatStartParam() {
        return chatStartParam;
    }

}
