/*
 * List of HomeSinger entries with optional reason strings; isEmpty and isNotEmptyReason both treat
 * a null list like an empty one.
 */
package com.garvora.magic.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页歌手/音乐年代喇叭列表Bean
 *
 */
public class HomeSingers extends BaseModel {
    private ArrayList<HomeSinger> singers;
    private List<String> reason;

    public List<String> getReason() {
        return reason;
    }

    public ArrayList<HomeSinger> getSingers() {
        return singers;
    }

    public boolean isEmpty() {
        // True for null as well as empty, because Gson leaves the list null when the key is
        // missing.
        return singers == null || singers.size() == 0;
    }

    public boolean isNotEmptyReason() {
        return  reason != null && reason.size() > 0;
    }
}
