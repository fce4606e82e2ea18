/*
 * Gson-mapped detail record of a feed post built on the network Result base. Counts arrive as
 * strings and are turned into display text or ints when read. A post counts as pinned when either
 * the local isTop flag is set or the server's top field is 1. isTop also decides how getShowTime
 * parses createAt. The two-argument constructor builds a pinned entry that holds only an id and a
 * title.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.network.model.Result;

/**
 * 圈子动态详细数据
 */
public class CyFeedDetailInfo extends Result {
    @SerializedName("_id")
    private String id;
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("open_count")
    private String openCount;
    private CySimpleUserFeed user;
    private CyTribeInfoBase tribe;
    @SerializedName("create_at")
    private String createAt;
    private String isadmin;
    private String title;
    /**
     * Local pinned flag, set by the two-argument constructor or by setTop; it is checked
     * separately from the server's top field.
     */
    private boolean isTop;
    @SerializedName("cr_count")
    private String totalCount;


    private int top; // 是否置顶，0或空非置顶,1置顶
    private int best; // 是否置精，0或空非置精,1置精


    private String summary;

    public CyFeedDetailInfo() {
    }

    /**
     * Marks the entry pinned, so isTop() returns true and getShowTime treats createAt as a UTC
     * time string.
     */
    public CyFeedDetailInfo(String id, String title) {
        this.id = id;
        this.title = title;
        this.isTop = true;
    }

    public CyFeedDetailInfo(String id, String title, String commentCount, String openCount,
                            CySimpleUserFeed user, CyTribeInfoBase tribe, String createAt, String isadmin) {
        this.id = id;
        this.commentCount = commentCount;
        this.openCount = openCount;
        this.user = user;
        this.tribe = tribe;
        this.createAt = createAt;
        this.title = title;
        this.isadmin = isadmin;
    }

    public String getId() {
        return id;
    }

    public String getCommentInfo() {
        return AppUtils.formatCountString(commentCount);
    }

    public String getOpenInfo() {
        return AppUtils.formatCountString(openCount);
    }

    public String getShowTime() {
        if (createAt == null) return "";
        // Pinned entries, and any createAt containing "T", are formatted as UTC with the pattern
        // yy-MM-dd HH:mm. Every other value is passed to formatTimestampString as a timestamp
        // string.
        return isTop ? AppUtils.formatUtcTime(createAt, "yy-MM-dd HH:mm") : createAt.contains("T") ? AppUtils.formatUtcTime(createAt, "yy-MM-dd HH:mm") : AppUtils.formatTimestampString(createAt, null);
    }

    public String getTitle() {
        return title;
    }

    public CySimpleUserFeed getUser() {
        return user;
    }

    public CyTribeInfoBase getTribe() {
        return tribe;
    }

    public boolean isAdmin() {
        return "1".equals(isadmin);
    }

    public boolean isTop() {
        // True when either flag is set; a missing top stays 0 and counts as not pinned.
        return isTop || top == 1;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Prefers cr_count over comment_count. For example, totalCount "12" returns 12. A totalCount
     * of "0", null or "abc" falls back to parsing commentCount, so "5" gives 5. If commentCount is
     * also null or not a number, the outer catch yields 0.
     */
    public int getCommentCount() {
        int count = 0;

        try {
            if (totalCount != null) {
                // This inner catch stops a bad totalCount from skipping the commentCount fallback.
                try {
                    count = Integer.parseInt(totalCount);
                } catch (Exception e) {
                }
            }

            if (count <= 0) {
                count = Integer.parseInt(commentCount);
            }

        } catch (Exception e) {
            count = 0;
        }

        return count;
    }


    public String getTribeId() {
        return tribe == null ? null : tribe.getId();
    }

    public String getUserId() {
        // Reads the user's id field directly; null when the post has no user.
        return user == null ? null : user.id;

    }

    public boolean isJing() {
        return best == 1;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Delegates to the nested user, so user must be non-null here.
     */
    public CySimpleUser convertToNormal() {
        return user.convertToNormal();
    }

}
