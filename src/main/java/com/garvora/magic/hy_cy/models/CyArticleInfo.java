package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A new article as it is sent to "article/new": the content blocks in order, with the author,
 * tribe, tag and @users. Forwards send it as CyArticleForwardInfo.
 */
public class CyArticleInfo extends BaseModel {

    private String title;

    private String summary;

    private CyTribeInfoBase tribe;

    @SerializedName("user")
    private CySimpleUser author;

    @SerializedName("tag")
    private String tagValue;

    @SerializedName("users")
    private List<CyAtUser> atUsers;

    private List<CyArticleInfoContent> contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTribe(CyTribeInfoBase tribe) {
        this.tribe = tribe;
    }

    public void setAuthor(CySimpleUser author) {
        this.author = author;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public List<CyAtUser> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<CyAtUser> atUsers) {
        this.atUsers = atUsers;
    }

    public void setContents(List<CyArticleInfoContent> contents) {
        this.contents = contents;
    }

    /**
     * Blocks keep the order in which they are added.
     */
    public void addContent(CyArticleInfoContent content) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        contents.add(content);
    }
}
