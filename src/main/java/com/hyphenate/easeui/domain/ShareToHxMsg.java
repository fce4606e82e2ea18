/*
 * Share payload for chat: the base participant fields plus a cover image, title, description and
 * open key, serialized under cover_img and open_key. setShareInfo fills these fields and stamps
 * msgType 4.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.annotations.SerializedName;

public class ShareToHxMsg extends BaseChatCustom {

    @SerializedName("cover_img")
    private String coverImg;
    private String desc;
    @SerializedName("open_key")
    private String openKey;
    private String title;

    /**
     * msgType 4 is set only here, so an instance that never passes through this method serializes
     * with msgType 0.
     */
    public void setShareInfo(String coverImg, String title, String desc, String openKey) {
        this.coverImg = coverImg;
        this.title = title;
        this.desc = desc;
        msgType = 4;
        this.openKey = openKey;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getOpenKey() {
        return openKey;
    }
}
