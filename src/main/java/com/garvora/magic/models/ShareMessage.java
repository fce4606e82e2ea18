/*
 * Holds what is needed to share one item and builds the final links from it. An initShareMsg
 * overload must be called before any getter, since getOpenUrl, getId and getHxShareType all branch
 * on type. The first overload fixes type to SUBJECT, keeps a separate id and stores a complete
 * URL. The other two store an id in openUrl, and getOpenUrl later expands that id into a web path
 * for the chosen type. Image, message, title and music getters replace missing values with
 * defaults or add the AppUtils URL prefixes.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.utils.AppUtils;

public class ShareMessage {

    private String sid;
    private String openUrl;
    private String imageUrl;
    private String musicUrl;
    private String msg;
    private String title;
    private ShareTypeEnum type;

    public void initShareMsg(String id, String url, String coverImgUrl,
                             String titleText, String msgText)
    {
        // For SUBJECT, url is already a complete link that getOpenUrl returns unchanged, and id is
        // kept apart in sid for getId.
        sid = id;
        openUrl = url;
        imageUrl = coverImgUrl;
        msg = msgText;
        title = titleText;
        type = ShareTypeEnum.SUBJECT;
        musicUrl = null;
    }

    public void initShareMsg(ShareTypeEnum type, String id, String coverImgUrl,
            String titleText, String msgText) {
        // Here the id goes into openUrl, which getOpenUrl turns into a path. For example, MUSIC
        // with id "abc" becomes getWebRootUrl() + "music/abc".
        openUrl = id;
        imageUrl = coverImgUrl;
        msg = msgText;
        title = titleText;
        this.type = type;
        musicUrl = null;
        // sid is cleared so that values from an earlier SUBJECT init on the same object do not
        // remain.
        this.sid = null;
    }

    public void initShareMsg(ShareTypeEnum type, String id, String coverImgUrl, String titleText, String msgText,
                             String musicUrl) {
        openUrl = id;
        imageUrl = coverImgUrl;
        msg = msgText;
        title = titleText;
        this.type = type;
        // Only this overload keeps a music URL. getMusicUrl later adds the AppUtils.getAboutUrl()
        // prefix to it.
        this.musicUrl = musicUrl;
        this.sid = null;
    }

    public String getOpenUrl()
    {
        switch (type)
        {
            case PLAYLIST:
                return AppUtils.getWebRootUrl() + "playlist/" + openUrl;
            case MUSIC:
                return AppUtils.getWebRootUrl() + "music/" + openUrl;
            case FEED:
                return AppUtils.getHttpsSnsUrl(openUrl);
            case TRIBE:
                return AppUtils.getWebRootUrl() + "tribe/" + openUrl;
            case SUBJECT:
            case CUSTOM:
                // SUBJECT and CUSTOM hold a complete URL already, so no prefix is added.
                return openUrl;
            case SINGER:
                return AppUtils.getWebRootUrl() + "artist/" + openUrl;
            default:
                break;
        }

        // Any type without a case gets the bare web root.
        return AppUtils.getWebRootUrl();
    }

    public String getImageUrl() {
        // Adds a fixed thumbnail query to the original image, or to the default image when none is
        // set.
        return getImageUrlOrg() + "?imageView2/1/w/220";
    }

    public String getImageUrlOrg() {
        if (TextUtils.isEmpty(imageUrl)) {
            return AppUtils.getBaseUrl() + "logo/share_default.png";
        }
        return imageUrl;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public ShareTypeEnum getType() {
        return type;
    }

    public String getMusicUrl() {
        // Null stays null, so callers can tell that no music is attached.
        return musicUrl == null ? null : AppUtils.getAboutUrl() + musicUrl;
    }

    public String getId() {
        // For SUBJECT the id sits in sid, because openUrl holds the full link. Every other type
        // stores its id in openUrl.
        return type == ShareTypeEnum.SUBJECT ? sid : openUrl;
    }

    public String getCoverImgUrl() {
        return imageUrl;
    }

    public boolean isNeedCountType() {
        // True only for MUSIC, PLAYLIST, SUBJECT, FEED and TRIBE. CUSTOM, SINGER and any other
        // type map to -1.
        return getHxShareType() != -1;
    }

    public int getHxShareType() {
        switch (type) {
            case MUSIC:
                return 1;
            case PLAYLIST:
                return 2;
            case SUBJECT:
                return 3;
            case FEED:
                return 4;
            case TRIBE:
                return 5;
            default:
                return -1;
        }
    }
}
