/*
 * Result-based daily playlist with a date string, a cover path and its songs.
 */
package com.garvora.magic.models;

import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 每日歌单实体Bean
 *
 */
public class DailyPersonalMusics extends Result {
    public String date;
    private String pic;
    private ArrayList<Music> musics;

    public boolean isEmpty() {
        // True when musics is null or empty; Gson leaves the list null when the key is absent,
        // since the field has no initializer.
        return musics == null || musics.size() == 0;
    }

    public ArrayList<Music> getMusics() {
        return musics;
    }

    public String getCoverPic() {
        return AppUtils.getBaseUrl() + pic;
    }

    public String returnDay() {
        String formatTime = "";
        try {
            // Takes the characters at indices 6 and 7, which are the dd part of a yyyyMMdd value,
            // so a value ending in 09 yields 09. A null or shorter date throws, and the method
            // falls back to today's day of month as two digits from the device clock.
            formatTime = date.substring(6, 8);
        } catch (Exception e) {
            formatTime = new SimpleDateFormat("dd").format(new Date());
        }

        return formatTime;
    }
}
