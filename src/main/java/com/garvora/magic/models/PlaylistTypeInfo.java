/*
 * Top-level playlist category: a name plus child groups read from the "items" JSON key.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistTypeInfo extends BaseModel {

    private String name ;
    @SerializedName("items")
    private List<PlaylistTypeChildInfo> childInfo;

    public String getName() {
        return name;
    }

    /**
     * True only with at least one child group, so callers can check it before iterating.
     */
    public boolean isNotEmpty(){
        return childInfo != null && childInfo.size() > 0;
    }
    public List<PlaylistTypeChildInfo> getChildInfo() {
        return childInfo;
    }
}
