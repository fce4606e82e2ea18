// Stand-in for EaseUI's EaseConversationList: a list of conversations (the other party's name, the last message),
// built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            EMConversation c = conversations.get(position);
            EMMessage last = c.getLastMessage();
            // A last message that is not text leaves the second line empty here, whereas EaseUI's
            // list shows a short digest of its kind.
            String text = last != null && last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            int unread = c.getUnreadMsgCount();
            tv.setText(name(c.conversationId(), last) + (unread > 0 ? " (" + unread + ")" : "") + "\n" + text);
            tv.setPadding(24, 16, 24, 16);
            return tv;
        }
    };

    /**
     * The other party's name that the app's messages carry in their "ext" attribute (JSON: f_name of the sender,
     * t_name of the receiver), else its id.
     */
    private static String name(String id, EMMessage last) {
        if (last == null) return id;
        try {
            JSONObject ext = new JSONObject(last.getStringAttribute("ext", "{}"));
            return ext.optString(last.direct() == EMMessage.Direct.RECEIVE ? "f_name" : "t_name", id);
        } catch (JSONException e) {
            return id;
        }
    }

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void init(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The conversation at this position, or null. */
    public EMConversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
