/*
 * Response with trending entries, a background picture, genres, mode, size and welcome ads read
 * from "android_welcome_pic".
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

import java.util.List;

public class RenewVersionArray extends Result {
    public List<String> trending ;
    public String bgpic ;
    public String genres ;
    private int mode ;
    private int size ;
    @SerializedName("android_welcome_pic")
    private List<AndroidAdv> androidAdvs ;

    /**
     * Size is at least 1.
     */
    public int getSize() {
        return size >= 1 ? size : 1;
    }

    /**
     * Mode 0 is mapped to -2.
     */
    public int getMode() {
        return mode == 0 ? -2 :mode ;
    }

    public List<AndroidAdv> getAndroidAdvs() {
        return androidAdvs;
    }
}
