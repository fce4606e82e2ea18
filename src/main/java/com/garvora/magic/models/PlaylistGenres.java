/*
 * One genre tag of a playlist, with its id read from "_id".
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class PlaylistGenres extends BaseModel{
    @SerializedName("_id")
    public String id ;
    public String name ;

}
