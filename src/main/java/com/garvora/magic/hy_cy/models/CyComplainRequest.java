/*
 * Complaint payload for either an article (type 1, with tid and aid) or a comment (type 2, with
 * tid and cid), plus the reporting user and a reason set later.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.models.BaseModel;

public class CyComplainRequest extends BaseModel {
    private String aid;
    private String cid;
    private String reason;
    private String tid;
    private int type;
    private CySimpleUser user;

    /**
     * The no-argument form leaves type at 0, so both isComplain checks return false.
     */
    public CyComplainRequest() {
    }

    public CyComplainRequest(String tid, String aid, CySimpleUser user) {
        this.type = 1;
        this.tid = tid;
        this.aid = aid;
        this.user = user;
    }

    // The flag only tells this comment constructor apart from the article one.
    public CyComplainRequest(boolean isComment, String tid, String cid, CySimpleUser user) {
        this.type = 2;
        this.tid = tid;
        this.cid = cid;
        this.user = user;
    }

    public boolean isComplainFeed() {
        return this.type == 1;
    }

    public boolean isComplainComment() {
        return this.type == 2;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Nulls all three ids but keeps type, user and reason, so isComplainFeed and isComplainComment
     * still answer as before.
     */
    public void clearOther() {
        this.tid = null;
        this.aid = null;
        this.cid = null;
    }

    public String getAid() {
        return aid;
    }

    public String getTid() {
        return tid;
    }

    public String getCid() {
        return cid;
    }
}
