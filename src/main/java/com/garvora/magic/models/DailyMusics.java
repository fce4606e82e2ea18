/*
 * Result-based holder of a daily song list together with its cover path and description.
 */
package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

/**
 * 每日歌曲推荐
 *
 */
public class DailyMusics extends Result {
    private ArrayList<Music> musics = new ArrayList<>();
    private String pic;
    private String desc;

    public ArrayList<Music> getMusics() {
        return musics;
    }

    public String getCoverPic() {
        // Builds the full cover URL by appending the stored relative pic path to
        // AppUtils.getBaseUrl().
        return AppUtils.getBaseUrl() + pic;
    }

    public String getDailyDesc() {
        // A null desc becomes an empty string so callers can display it directly.
        return desc == null ? "" : desc;
    }
}
