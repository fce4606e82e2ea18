/*
 * Gson model for a user linked to a singer, holding only the id and the avatar URL.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class SingerRelationUser extends BaseModel {

    @SerializedName("headimgurl")
    public String headImgUrl;

    @SerializedName("_id")
    public String id;
}
