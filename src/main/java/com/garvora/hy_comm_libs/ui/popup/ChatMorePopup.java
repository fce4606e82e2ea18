/*
 * Builds a chat menu that appears at the bottom of the screen, from an inflated layout with
 * delete, complain and cancel buttons. Each button first dismisses the popup. Delete and complain
 * then report to the listener, while cancel only dismisses.
 */
package com.garvora.hy_comm_libs.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.R;
import com.garvora.hy_comm_libs.callbacks.ChatMoreListener;

public class ChatMorePopup {

    private AnimatedPopup popup;
    private ChatMoreListener listener;

    public ChatMorePopup(Context context, ChatMoreListener listener) {
        // With a null context nothing is built and popup stays null, so show and dismiss then do
        // nothing.
        if (context == null) {
            return;
        }
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hy_pop_chat_more_choice, null);
        // pop_layout is the child that slides in and out; a tap elsewhere on the content plays the
        // hide animation.
        popup = new AnimatedPopup(view, R.id.pop_layout);

        view.findViewById(R.id.btnChatSessionDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback runs closes the menu even if the listener throws.
                dismiss();
                if (listener != null) {
                    // The delete button reports through onDelete, the complain button through
                    // onComplain.
                    listener.onDelete();
                }
            }
        });

        view.findViewById(R.id.btnChatComplain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onComplain();
                }
            }
        });

        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View view) {
        if (popup != null) {
            popup.showAtBottom(view);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
