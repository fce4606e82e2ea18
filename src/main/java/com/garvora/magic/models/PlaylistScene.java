/*
 * Scene entry with a title, description, cover picture and music list, all read from JSON.
 */
package com.garvora.magic.models;

import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

public class PlaylistScene extends BaseModel {

    private String title ;
    private String desc ;
    private String pic ;
    private ArrayList<Music> musics ;

    /**
     * A relative pic gets the base URL prefix; null when absent.
     */
    public String getCoverImgUrl() {
        return pic != null ? AppUtils.getBaseUrl() + pic: null;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * May be null if the JSON had no musics.
     */
    public ArrayList<Music> getMusics() {
        return musics;
    }
}
