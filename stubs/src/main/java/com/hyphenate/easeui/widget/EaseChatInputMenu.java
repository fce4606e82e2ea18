// Stand-in for EaseUI's EaseChatInputMenu: a text box, a send button, an extend menu and the emoji menu, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

public class EaseChatInputMenu extends LinearLayout {
    public interface Listener {
        void onSendMessage(String content);

        void onExtendMenuItemClick(int itemId, View view);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private Listener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        Button more = new Button(context);
        more.setText("+");
        editText = new EditText(context);
        Button send = new Button(context);
        send.setText("Send");
        row.addView(more);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        addView(row);
        extendMenu = new LinearLayout(context);
        extendMenu.setOrientation(HORIZONTAL);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);
        emojiconMenu = new EaseEmojiconMenu(context);
        // The emoji menu is always visible in this stub, with no button to toggle it, unlike
        // EaseUI, where a face button shows or hides it.
        addView(emojiconMenu);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() == 0 || listener == null) return;
                editText.setText("");
                listener.onSendMessage(text);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(String name, final int itemId) {
        Button item = new Button(getContext());
        item.setText(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onExtendMenuItemClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }

    public View getEmojiconMenu() {
        return emojiconMenu;
    }

    public EditText getEditText() {
        return editText;
    }
}
