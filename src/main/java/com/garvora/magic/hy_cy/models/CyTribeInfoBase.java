/*
 * Tribe fields shared by list and detail models, read from JSON keys such as "_id", "headimg",
 * "create_at", "article_count", "member_count" and "status". Counts are kept as strings and
 * formatted for display through AppUtils. The cover path becomes a URL under the root URL, and the
 * creation time is shown as a date. updateMemberCount adjusts the member count in place, and
 * clearUnUse drops the description and cover.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.network.model.Result;

/**
 * 部落信息
 */

public class CyTribeInfoBase extends Result {

    @SerializedName("_id")
    private String id;

    private String name;

    @SerializedName("headimg")
    private String coverImg;

    @SerializedName("create_at")
    private String createAt;

    private String desc;

    @SerializedName("article_count")
    private String articleCount;

    @SerializedName("member_count")
    private String memberCount;

    @SerializedName("status")
    private int status;

    public CyTribeInfoBase() {
    }

    public CyTribeInfoBase(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        // Newlines become commas, e.g. "a\nb" reads as "a,b"; a null name is returned as null.
        return name != null ? name.replaceAll("\n", ",") : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverImgUrl() {
        // coverImg holds a path that is appended directly to AppUtils.getRootUrl().
        return AppUtils.getRootUrl() + coverImg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMemberCountInfo() {
        // The count stays a string, so AppUtils.formatCountString is used instead of the int-based
        // formatCount of other models.
        return AppUtils.formatCountString(memberCount);
    }

    public String getArticleCountInfo() {
        return AppUtils.formatCountString(articleCount);
    }

    public String getCreateAtInfo() {
        // createAt is passed as a UTC time string, and only its date part is shown, in
        // year-month-day form.
        return AppUtils.formatUtcTime(createAt, "yyyy-MM-dd");
    }

    public void clearUnUse() {
        // Only desc and coverImg are cleared; id, name, counts, createAt and status remain.
        desc = null;
        coverImg = null;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * delta is signed and the result is floored at 0, e.g. "3" with -1 gives "2", "0" with
     * -1 stays "0". A null or non-numeric count resets to "0".
     */
    public void updateMemberCount(int delta) {
        try {
            int count = Integer.parseInt(memberCount);
            count += delta;
            if (count < 0) {
                count = 0;
            }
            memberCount = String.valueOf(count);
        }
        catch (Exception e) {
            memberCount = "0";
        }
    }

    public boolean isRemove() {
        // Status 1 marks the tribe as removed; the default 0 does not.
        return status == 1;
    }
}
