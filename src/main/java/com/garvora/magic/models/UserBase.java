/*
 * A basic user, holding id, name and avatar. Equality needs a non-null id, so two separate
 * instances that both have a null id are never equal, even though both hash to 0.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class UserBase extends BaseModel {

    public UserBase() {

    }

    public UserBase(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @SerializedName("_id")
    public String id;

    public String name;

    @SerializedName("headimgurl")
    public String headImgUrl;

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj != null && getClass() == obj.getClass() && id != null && id.equals(((UserBase) obj).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
