// Stand-in for Hyphenate's EMConnectionListener: told when the chat connection comes or goes.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
