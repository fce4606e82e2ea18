/*
 * External link attached to a post, either parsed from a feed's link JSON or built in code. It
 * exposes a cover image URL and a video parameter string.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

/**
 * 外部链接
 */
public class CyLink extends BaseModel {


    @SerializedName("link_type")
    private int linkType;
    private String url;
    @SerializedName("image_url")
    private String coverImgUrl;
    private String title;
    private String subtitle;

    //视频所需
    @SerializedName("video_url")
    private String videoUrl; // 视频参数

    public CyLink() {
    }

    public CyLink(String url) {
        this.url = url;
        // A link built from a bare url gets link type 0.
        this.linkType = 0;
    }

    public CyLink(int linkType, String url, String coverImgUrl, String title, String subtitle) {
        this.linkType = linkType;
        this.url = url;
        this.coverImgUrl = coverImgUrl;
        this.title = title;
        this.subtitle = subtitle;
    }

    public CyLink(int linkType, String url, String coverImgUrl) {
        this.linkType = linkType;
        this.url = url;
        this.coverImgUrl = coverImgUrl;
    }

    public CyLink(String videoUrl, String videoCoverImgUrl) {
        // The video constructor sets type 1002 and stores the video URL and cover, leaving url
        // null.
        linkType = 1002;
        this.videoUrl = videoUrl;
        coverImgUrl = videoCoverImgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }


    public String getVideoParam() {
        // Returns the video URL when one is present. Otherwise it joins the type and url with a
        // comma: type 0 with url "u" gives "0,u", and a null url gives "0,null".
        return videoUrl == null ? linkType + "," + url : videoUrl;
    }
}
