// Stand-in for ShareSDK's OnekeyShare: collects the share parameters and shares them to the chosen platform (see Platform.share).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private boolean silent;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Does nothing in this stub; in OnekeyShare it stops authorizing through the platform's
     * installed app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setMusicUrl(String musicUrl) {
        params.put("musicUrl", musicUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Shares to the chosen platform; the callback hears how it ended. */
    public void show(Context context) {
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(platform);
        // With no platform set, or an unknown name, this stub returns without sharing or any
        // callback, whereas OnekeyShare shows its list of platforms to choose from.
        if (plat == null) return;
        if (customizeCallback != null) customizeCallback.onShare(plat, params);
        plat.setPlatformActionListener(callback);
        plat.share(params);
    }
}
