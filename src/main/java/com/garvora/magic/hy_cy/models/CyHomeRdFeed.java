/*
 * Home-recommendation feed item mapped by Gson. Nested objects (music, playlist, user, tribe, link
 * and the forwarded original) arrive as JSON strings. converObject parses each one lazily into a
 * cached field the first time its getter is called. The layout type picks which nested object
 * supplies the share cover image. Some items are built in code rather than by the server: an ad
 * item with layout 100 and id "-1", and a list-end item with layout 101 and id "-2". equals
 * compares ids only.
 */
package com.garvora.magic.hy_cy.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.models.BaseModel;

import java.util.List;

/**
 * 首页推荐动态基础数据
 */
public class CyHomeRdFeed extends BaseModel {

    private String id;
    private String title;

    //类型 100广告
    @SerializedName("layout_type")
    private String layoutType;

    //评论数量  打开数量  分享数量
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("open_count")
    private String openCount;
    @SerializedName("share_count")
    private String shareCount;
    @SerializedName("create_at")
    private String createAt;

    @SerializedName("renew_at")
    private String renewAt;

    /**
     * Picture key for the forward comment, mapped from for_pics; any "[]" is stripped before it is
     * appended to the root URL.
     */
    @SerializedName("for_pics")
    private String commentPic;
    /**
     * The fields from here to summary are raw JSON strings; the nested-object getters parse them
     * through converObject.
     */
    private String playlist;
    private String pics;
    private String music;
    private String user;
    private String tribe;
    private String org;
    private String link;
    private String tag;
    private String summary;

    private String isadmin;  //是否是管理员 1是 0不是
    private String best;  //是否是精华 1是 0不是

    private String hasvideo;  //是否有视频
    private String hasvote;  //是否有投票

    private String isforward;  //是不是转发的动态

    //广告信息
    private CyAdvInfo advInfo;

    //@User
    @SerializedName("users")
    private List<CyAtUser> atUsers;


    // 由上面的 JSON 字符串字段按需解析出的对象
    private CyMusicResult cyMusic;
    private CyPlaylist cyPlaylist;
    private CySimpleUserFeed cySimpleUser;
    private CyTribeInfoBase cyTribeInfo;
    private CyLink cyLink;
    private CyHomeRdFeedOrg cyFeedOrg;


    /**
     * 广告
     */
    public CyHomeRdFeed(CyAdvInfo advInfo) {
        // Only advInfo is set here. Counts, pics and the nested JSON strings stay null, so getters
        // such as getUser return null for ad items.
        this.advInfo = advInfo;
        // Layout "100" marks an ad item, and the fixed id "-1" is what equals compares.
        this.layoutType = "100";
        this.id = "-1";
    }

    public CyHomeRdFeed() {

    }

    /**
     * 标记为列表末尾项
     */
    public void initCyHomeRdFeedLast() {
        // Layout 101 and id "-2" are set together. Because equals compares ids, any two list-end
        // items are equal.
        this.layoutType = "101";
        this.id = "-2";
    }

    public String getId() {
        return id;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentInfo() {
        return AppUtils.formatCountString(commentCount);
    }

    public String getOpenCount() {
        return openCount;
    }

    public String getOpenInfo() {
        return AppUtils.formatCountString(openCount);
    }

    public String getShareInfo() {
        return AppUtils.formatCountString(shareCount);
    }

    /**
     * Parses layoutType, so "100" returns 100; null or non-numeric text such as "abc" returns 0.
     */
    public int getLayoutType() {
        int type = 0;
        try {
            return Integer.parseInt(layoutType);
        } catch (Exception ignored) {
        }
        return type;
    }


    public boolean isHaveCoverImg() {
        // pics is a string, not a list. An empty JSON array "[]" strips to nothing and counts as
        // no cover; any other non-empty text is used as the image key.
        return pics != null && !TextUtils.isEmpty(pics.replace("[]", ""));
    }


    public String getCoverImgKey() {
        String key = null;
        try {
            // Calling replace on a null pics throws; the exception is caught, so the key stays
            // null.
            key = pics.replace("[]", "");
        } catch (Exception ignored) {
        }
        return key;
    }

    public String getCoverImgUrl() {
        return AppUtils.getRootUrl() + getCoverImgKey();
    }

    public CyMusicResult getMusic() {
        // Parses music on first access and returns the cached object after that; it stays null
        // when the string is empty or not valid JSON.
        converObject(0, music);
        return cyMusic;
    }

    public CyPlaylist getPlaylist() {
        converObject(1, playlist);
        return cyPlaylist;
    }

    public CySimpleUserFeed getUser() {
        converObject(2, user);
        return cySimpleUser;
    }

    public CyTribeInfoBase getTribe() {
        converObject(3, tribe);
        return cyTribeInfo;
    }

    public CyLink getLink() {
        converObject(4, link);
        return cyLink;
    }

    public CyHomeRdFeedOrg getFeedOrg() {
        converObject(5, org);
        return cyFeedOrg;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Type codes 0 to 5 select the target: music, playlist, user, tribe, link and org. Empty input
     * returns before any parsing. Each target is parsed once and cached. A failed parse leaves the
     * target null, so the next call tries again.
     */
    private void converObject(int type, String converStr) {
        if (TextUtils.isEmpty(converStr)) return;
        switch (type) {
            case 0:
                try {
                    // The null check makes later calls reuse the cached object instead of creating
                    // a new Gson and parsing again.
                    if (cyMusic == null)
                        cyMusic = new Gson().fromJson(converStr, CyMusicResult.class);
                } catch (Exception ignored) {
                }
                break;

            case 1:
                try {
                    if (cyPlaylist == null)
                        cyPlaylist = new Gson().fromJson(converStr, CyPlaylist.class);
                } catch (Exception ignored) {
                }
                break;

            case 2:
                try {
                    if (cySimpleUser == null)
                        cySimpleUser = new Gson().fromJson(converStr, CySimpleUserFeed.class);
                } catch (Exception ignored) {
                }
                break;

            case 3:
                try {
                    if (cyTribeInfo == null)
                        cyTribeInfo = new Gson().fromJson(converStr, CyTribeInfoBase.class);
                } catch (Exception ignored) {
                }
                break;

            case 4:
                try {
                    if (cyLink == null)
                        cyLink = new Gson().fromJson(converStr, CyLink.class);
                } catch (Exception ignored) {
                }
                break;

            case 5:
                try {
                    if (cyFeedOrg == null)
                        cyFeedOrg = new Gson().fromJson(converStr, CyHomeRdFeedOrg.class);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    public boolean isHaveVideo() {
        return "1".equals(hasvideo);
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CyHomeRdFeed cyHomeRdFeed = (CyHomeRdFeed) object;

        // Ad and list-end items compare by their fixed ids "-1" and "-2", the same way as any
        // other item.
        return id.equals(cyHomeRdFeed.id);
    }

    public String getRenewAt() {
        return renewAt;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public boolean isJing() {
        return "1".equals(best);
    }

    public boolean isSuperV() {
        // getUser() is called first so that cySimpleUser is parsed before the field is read.
        return getUser() == null ? false : cySimpleUser.isSuperV();
    }


    public String getHeadToolUrl() {
        return getUser() == null ? null : cySimpleUser.getHeadToolUrl();
    }


    public String getAdvImgUrl() {
        return advInfo == null ? null : advInfo.getAdvImgUrl();
    }

    public CyAdvInfo getAdvData() {
        return advInfo;
    }

    /**
     * Picks the first source that applies. The item's own pics come first. Otherwise layout 2 uses
     * the link cover, layouts 4 and 5 the playlist cover, and layouts 8 and 9 the music cover. Any
     * other layout without pics returns null.
     */
    public String getShareCoverImgUrl() {

        String shareCoverUrl = null;
        if (isHaveCoverImg()) {
            shareCoverUrl = getCoverImgUrl();
        } else if (getLayoutType() == 2) {
            // getLink() is called twice, but the second call returns the cached object, so the
            // JSON is parsed only once.
            shareCoverUrl = getLink() == null ? null : getLink().getCoverImgUrl();
        } else if (getLayoutType() == 4 || getLayoutType() == 5) {
            shareCoverUrl = getPlaylist() == null ? null : getPlaylist().getCoverImgurl();
        } else if (getLayoutType() == 8 || getLayoutType() == 9) {
            shareCoverUrl = getMusic() == null ? null : getMusic().getCoverImgurl();
        }
        return shareCoverUrl;
    }


    public boolean isHaveVote() {
        return "1".equals(hasvote);
    }


    public boolean checkIsMatch(String musicId) {
        // Matches by substring against the raw music JSON string, without parsing it.
        return music != null && musicId != null && this.music.contains(musicId);
    }


    public boolean checkIsOnlyVideo() {
        return getLayoutType() == 2;
    }


    public boolean isCannotForward() {

        int layoutType = getLayoutType();
        // Layout types 0 and 1 count as not forwardable; 0 also covers a missing or non-numeric
        // layout type.
        return layoutType == 0 || layoutType == 1;
    }

    public boolean isHaveOrgData() {
        return !TextUtils.isEmpty(org);
    }


    public boolean checkIsForwardFeed() {
        // A post counts as forwarded when org holds original-post data; the isforward field is not
        // consulted.
        return isHaveOrgData();
    }


    public boolean isHaveForwardCommentPic() {

        return !TextUtils.isEmpty(commentPic);
    }

    public String getCommentPicUrl() {
        // Strips any "[]" from the key before appending it to the root URL.
        return AppUtils.getRootUrl() + commentPic.replace("[]", "");
    }

    public List<CyAtUser> getLastAtUsers() {
        // Returns the mapped list itself.
        return atUsers;
    }
}
