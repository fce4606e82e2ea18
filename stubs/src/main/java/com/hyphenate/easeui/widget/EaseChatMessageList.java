// Stand-in for EaseUI's EaseChatMessageList: the list of a conversation's messages (text rows, or the app's custom rows).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    private EMConversation conversation;
    private EaseCustomChatRowProvider rowProvider;
    private List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public EaseChatMessageList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider rowProvider) {
        this.conversation = conversation;
        this.rowProvider = rowProvider;
        refresh();
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    /** Reloads the messages of the conversation. */
    public void refresh() {
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    /** Reloads and shows the last message. */
    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) setSelection(messages.size() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            // getCustomChatRowTypeCount is never called and convertView is not handed to the
            // provider, so each custom row is built anew. EaseUI's adapter counts the custom types
            // as extra view types for reuse.
            if (rowProvider != null && rowProvider.getCustomChatRowType(message) > 0) {
                EaseChatRow row = rowProvider.getCustomChatRow(message, position, this);
                if (row != null) {
                    row.setUpView(message, position);
                    return row;
                }
            }
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            if (sent && message.status() == EMMessage.Status.FAIL) text = text + "  (!)";
            tv.setText(text);
            tv.setGravity(sent ? Gravity.END : Gravity.START);
            tv.setTextColor(sent ? Color.rgb(0x1e, 0x5a, 0x9c) : Color.DKGRAY);
            tv.setPadding(24, 12, 24, 12);
            return tv;
        }
    }
}
