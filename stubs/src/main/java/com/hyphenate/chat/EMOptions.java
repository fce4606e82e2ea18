// Stand-in for Hyphenate's EMOptions: the chat SDK's settings.
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;
    private String miPushAppId;
    private String miPushAppKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Only stored; the SDK sets up push.
     */
    public void setMipushConfig(String appId, String appKey) {
        this.miPushAppId = appId;
        this.miPushAppKey = appKey;
    }
}
