// Stand-in for Hyphenate's message listener: told of messages received by the signed-in account, of command
// messages and of changes to sent messages (on the chat manager's thread, not the main one).
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message);
}
