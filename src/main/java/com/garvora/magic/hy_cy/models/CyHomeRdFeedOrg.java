/*
 * Holds the id, title, summary and author of the post a feed forwards. The author object stays
 * private; callers read its id and name through getOrgUserId and getOrgUserName.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.models.BaseModel;

/**
 * The original post of a forwarded feed (the "org" JSON of a feed).
 */
public class CyHomeRdFeedOrg extends BaseModel {

    private String id;
    private String title;
    private CySimpleUser user;
    private String summary;

    public CyHomeRdFeedOrg() {
    }

    public CyHomeRdFeedOrg(String id, String title, CySimpleUser user, String summary) {
        this.id = id;
        this.title = title;
        this.user = user;
        this.summary = summary;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Both author getters return null when no user is set, rather than throwing.
     */
    public String getOrgUserId() {
        return user != null ? user.id : null;
    }

    public String getOrgUserName() {
        return user != null ? user.name : null;
    }
}
