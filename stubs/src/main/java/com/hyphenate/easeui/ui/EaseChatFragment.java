// Stand-in for EaseUI's EaseChatFragment: a chat screen built in code (title bar, message list, input menu) over
// the in-memory chat stand-in; the app's helper decides message attributes, custom rows and clicks (the title
// bar's right control reports the other party through the helper's onComplain).
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.easeui.domain.ChatStartParam;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    public static final int ITEM_PICTURE = 2;

    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected int chatType;
    protected String toChatUsername;
    protected String toChatNickname;
    private ChatStartParam chatStartParam;
    private EaseChatFragmentHelper chatFragmentHelper;

    /** What the app decides in a chat. */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        void onComplain();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        this.chatFragmentHelper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = args.getString("userId");
        Object param = args.getSerializable("ext");
        if (param instanceof ChatStartParam) {
            chatStartParam = (ChatStartParam) param;
            if (toChatUsername == null) toChatUsername = chatStartParam.getToUid();
            toChatNickname = chatStartParam.getToNickName();
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        messageList = new EaseChatMessageList(context);
        inputMenu = new EaseChatInputMenu(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** Finds the parts of the screen. */
    protected void initView() {
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a picture item is registered, whereas EaseUI also registers take-picture and
        // location items.
        inputMenu.registerExtendMenuItem("Photo", ITEM_PICTURE);
    }

    /** Opens the conversation and wires the screen to it. */
    protected void setUpView() {
        titleBar.setTitle(toChatNickname != null ? toChatNickname : toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only calls the helper's onComplain, whereas EaseUI's fragment empties the
                // history in a one-to-one chat and opens details otherwise.
                if (chatFragmentHelper != null) chatFragmentHelper.onComplain();
            }
        });
        EMConversation.EMConversationType type = chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : chatType == CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        messageList.init(conversation, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMMessage message = messageList.getItem(position);
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleClick(message);
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                contextMenuMessage = messageList.getItem(position);
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(contextMenuMessage);
                return true;
            }
        });
        inputMenu.setListener(new EaseChatInputMenu.Listener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }

            @Override
            public void onExtendMenuItemClick(int itemId, View view) {
                // The helper's result is ignored and nothing else runs, whereas in EaseUI a false
                // result lets the fragment handle its built-in items.
                if (chatFragmentHelper != null) chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        });
        // Stays registered until onDestroy, whereas EaseUI's fragment adds it in onResume and
        // removes it in onStop.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /** The start parameters the chat was opened with, or null. */
    protected ChatStartParam getChatStartParam() {
        return chatStartParam;
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        if (chatType == CHATTYPE_GROUP) message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == CHATTYPE_CHATROOM) message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /** Puts "@name " into the text box. */
    protected void inputAtUsername(String username) {
        if (username == null || inputMenu == null) return;
        inputMenu.getEditText().append("@" + username + " ");
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null || activity.getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public void onBackPressed() {
        // Only finishes the activity, whereas EaseUI's fragment first lets the input menu close
        // its panels and, in groups or chat rooms, clears mentions or leaves the room.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only refreshes through onMessageChanged, whereas EaseUI's fragment also scrolls to the
        // last row, marks the message read and plays its notifier.
        for (EMMessage message : messages) onMessageChanged(message);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message) {
        if (messageList != null && conversation != null && conversation.conversationId().equals(message.conversationId())) {
            messageList.post(new Runnable() {
                @Override
                public void run() {
                    messageList.refresh();
                }
            });
        }
    }
}
