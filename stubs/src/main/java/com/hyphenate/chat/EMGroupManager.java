// Stand-in for Hyphenate's EMGroupManager: there are no groups without a chat server.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
