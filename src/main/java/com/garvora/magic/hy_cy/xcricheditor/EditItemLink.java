/*
 * Link block whose type and fields change as parse results arrive. It starts as type 9 with
 * parseState 0. setPlayInfo and setVideoPlayUrl turn it into type 10 with play and cover URLs,
 * setTitleInfo keeps it type 9 with a title, and reset returns it to type 9 with parseState -1.
 * isParsed turns true only after a play or title fill-in.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.text.TextUtils;

// 链接
public class EditItemLink extends EditItem {

    private String title;
    private String subtitle;
    private String coverImgUrl;
    private String playUrl;
    private int parseState; // 0: 未解析 1: 已解析HTML 2: 已解析标题
    private int linkType;

    public EditItemLink(String content) {
        this.type = 9;
        this.content = content;
        this.parseState = 0;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setPlayInfo(String playUrl, String imgUrl) {
        this.playUrl = playUrl;
        this.coverImgUrl = imgUrl;
        this.parseState = 1;
        this.type = 10;
    }

    /**
     * A blank subtitle falls back to the title, so title "News" with subtitle "" gives subtitle
     * "News".
     */
    public void setTitleInfo(String title, String subtitle, String imgUrl) {
        this.title = title;
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitle = subtitle;
        } else {
            this.subtitle = title;
        }
        this.coverImgUrl = imgUrl;
        this.parseState = 2;
        this.type = 9;
    }

    /**
     * Title, URLs and content are kept; parseState -1 makes isParsed false.
     */
    public void reset() {
        this.linkType = 0;
        this.parseState = -1;
        this.type = 9;
    }

    int getParseState() {
        return this.parseState;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getLinkType() {
        return linkType;
    }

    public boolean isParsed() {
        return parseState == 1
                || parseState == 2;
    }

    public boolean isStandardLink() {
        return linkType == 1
                || linkType == 1000;
    }

    public boolean isSpecialLink() {
        return linkType == 1002;
    }

    public void setVideoPlayUrl(String videoPath) {
        linkType = 1002;
        playUrl = videoPath;
        // The cover URL is built from the video path plus a fixed suffix.
        coverImgUrl = videoPath + "?vframe/jpg/offset/0/";

        parseState = 1;
        type = 10;
    }
}
