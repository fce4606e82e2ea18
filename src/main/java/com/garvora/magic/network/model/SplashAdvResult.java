/*
 * Splash advertisement response: an image URL and an expreTime value.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

public class SplashAdvResult extends Result {
    @SerializedName("pic_url")
    public String picUrl;
    public String expreTime;
}
