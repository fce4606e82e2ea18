// Stand-in for EaseUI's EaseCustomChatRowProvider: lets the app supply its own message rows.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** How many custom row types there are. */
    int getCustomChatRowTypeCount();

    /** The custom type of this message (above 0), or 0 for a standard row. */
    int getCustomChatRowType(EMMessage message);

    /** The custom row for this message, or null for a standard row. */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
