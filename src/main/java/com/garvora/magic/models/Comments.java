/*
 * Gson-mapped comment with its content, a thumb count, a create_date string and the posting User.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class Comments extends BaseModel {
    @SerializedName("_id")
    public String id;
    public String content;
    public int thumb;
    @SerializedName("create_date")
    public String creatTime;
    public User user;

}
