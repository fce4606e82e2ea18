/*
 * Article data for a forward post, extending CyArticleInfo with the forwarded organisation, link,
 * music or playlist, layout type and picture keys. The full constructor marks the object as a
 * forward and stores the video and vote booleans as 0 or 1 ints. Each add method keeps at most one
 * picture key in its list.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CyArticleForwardInfo extends CyArticleInfo {
    private CyHomeRdFeedOrg org;
    private CyLink link;

    @SerializedName("layout_type")
    private int layoutType;

    @SerializedName("for_pics")
    private List<String> commentPics;

    private List<String> pics;

    private int hasvideo;
    private int hasvote;

    private CyMusicResult music;
    private CyPlaylist playlist;

    private int isforward;

    public CyArticleForwardInfo() {
    }

    public CyArticleForwardInfo(CyMusicResult music, CyPlaylist playlist, CyLink link, CyHomeRdFeedOrg org, int layoutType, boolean hasVideo, boolean hasVote) {
        this.music = music;
        this.playlist = playlist;
        this.link = link;
        this.org = org;
        this.layoutType = layoutType;
        this.isforward = 1;
        // The booleans become ints: hasVideo true gives hasvideo 1, and false gives 0.
        this.hasvideo = (!hasVideo) ? 0 : 1;
        this.hasvote = (!hasVote) ? 0 : 1;
    }

    public void addOneCommentPic(String picKey) {
        if (picKey != null) {
            if (this.commentPics == null) {
                this.commentPics = new ArrayList();
            }
            // Clearing first leaves exactly one key: adding "a" and then "b" leaves ["b"], while a
            // null key leaves the list untouched.
            this.commentPics.clear();
            this.commentPics.add(picKey);
        }
    }

    public String getOrgTitle() {
        return this.org != null ? this.org.getTitle() : "";
    }

    public void addOnePic(String picKey) {
        if (picKey != null) {
            if (this.pics == null) {
                this.pics = new ArrayList();
            }
            this.pics.clear();
            this.pics.add(picKey);
        }
    }
}
