package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

import java.util.List;

/**
 * A user named with "@name" in a post, a forward or a comment.
 */
public class CyAtUser extends BaseModel {

    @SerializedName("_id")
    public String id;

    public String name;

    public CyAtUser() {
    }

    public CyAtUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Whether one of the users has this name; a null list has none.
     */
    public static boolean hasName(List<CyAtUser> users, String name) {
        if (users != null) {
            for (CyAtUser u : users) {
                if (u.name.equals(name)) return true;
            }
        }
        return false;
    }

    /**
     * The text that stands for the user in a content, e.g. "@Tom".
     */
    public String getAtInfo() {
        return "@" + name;
    }

    /**
     * The same user is the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CyAtUser other = (CyAtUser) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
