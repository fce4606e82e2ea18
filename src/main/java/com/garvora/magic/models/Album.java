/*
 * Serializable holder for a song package, filled from JSON by Gson, where the `_id` key maps to
 * the id field.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 歌曲包
 */
public class Album implements Serializable {
    @SerializedName("_id")
    public String id;
    public String name ;
    public String desc ;
    public String company ;
    public String remark ;
    public String publisher ;
    public String publishdate ;
    /**
     * Picture paths as they are sent; this stays null if the JSON has no pics key.
     */
    public ArrayList<String> pics ;
}
