/*
 * One music search hit with a song name, artist, small cover from "pic100" and a web play URL.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class SearchQwMusic extends BaseModel {

    public String id ;
    public String songName ;
    public String artist ;
    @SerializedName("pic100")
    public String picSmall ;
    public String h5PlayUrl ;

    /**
     * Holds a position assigned through setCurrentPosition.
     */
    private int currentPosition ;

    public String getCoverImgurl() {
        return picSmall;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Opening uses the web play URL.
     */
    public String getOpenUrl() {
        return h5PlayUrl ;
    }
}
