// Stand-in for EaseUI's EaseChatRow: the view of one message in the chat list.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected EMMessage message;
    protected int position;

    public EaseChatRow(Context context, EMMessage message, int position) {
        super(context);
        this.message = message;
        this.position = position;
    }

    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    protected abstract void onSetUpView();
}
