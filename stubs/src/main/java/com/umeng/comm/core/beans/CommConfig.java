// Stand-in for the Umeng community SDK's CommConfig: the community state; no one is signed in (no community service).
package com.umeng.comm.core.beans;

public class CommConfig {
    private static final CommConfig CONFIG = new CommConfig();

    public CommUser loginedUser = new CommUser();
    public final MessageCount mMessageCount = new MessageCount();

    private CommConfig() {
        loginedUser.id = "";
    }

    public static CommConfig getConfig() {
        return CONFIG;
    }
}
