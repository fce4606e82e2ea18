// Stand-in for Hyphenate's EMChatManager: conversations kept in memory for each account on this device (the chat
// server and the local stores in one). A message sent while signed in is delivered on the manager's own thread:
// a copy lands in the other account's conversation with the sender (unread; its listeners are told when that
// account is signed in) and the sender's copy is marked SUCCESS. Without a signed-in sender, or to a group (there
// are none), it ends as FAIL.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final Executor delivery = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "chat-delivery");
        t.setDaemon(true);
        return t;
    });

    EMChatManager() {
    }

    /** The conversations of this account (of the signed-in one when called with it). */
    private synchronized Map<String, EMConversation> conversations(String account) {
        return accounts.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    private Map<String, EMConversation> conversations() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        return conversation(conversations(), id, type, createIfNotExists);
    }

    private synchronized EMConversation conversation(Map<String, EMConversation> conversations, String id,
                                                     EMConversation.EMConversationType type, boolean create) {
        EMConversation c = conversations.get(id);
        if (c == null && create) {
            c = new EMConversation(id, type);
            conversations.put(id, c);
        }
        return c;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : conversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    public void sendMessage(final EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        final String me = EMClient.getInstance().getCurrentUser();
        getConversation(message.getTo(), type, true).appendMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        delivery.execute(() -> {
            EMMessage received = null;
            if (me != null && type == EMConversation.EMConversationType.Chat) {
                received = message.receivedCopy(me);
                conversation(conversations(message.getTo()), me, type, true).appendMessage(received);
            }
            message.setStatus(received != null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            boolean toSignedIn = received != null && message.getTo().equals(EMClient.getInstance().getCurrentUser());
            List<EMMessageListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (EMMessageListener l : copy) {
                l.onMessageChanged(message);
                if (toSignedIn) l.onMessageReceived(Collections.singletonList(received));
            }
        });
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
