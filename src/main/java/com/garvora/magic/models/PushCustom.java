/*
 * Custom push payload: an action code, a string read from "param1" and a fid value.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class PushCustom extends BaseModel{
    
    public int action ;

    @SerializedName("param1")
    public String  url ;
    public String fid ;

    public PushCustom(int action, String url) {
        this.action = action;
        this.url = url;
    }

    public PushCustom() {
    }
}
