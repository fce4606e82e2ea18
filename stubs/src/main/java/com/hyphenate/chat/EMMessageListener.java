// Stand-in for Hyphenate's message listener: told of command messages and of changes to sent messages.
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message);
}
