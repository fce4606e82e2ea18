/*
 * Request body that gathers music ids for a download-history push; the list is created lazily.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载明细推送
 */


public class DownloadHistoryPushRequest extends BaseModel {
    /**
     * Stays null until the first addMusicId call.
     */
    private ArrayList<String> musics;

    public DownloadHistoryPushRequest() {

    }

    /**
     * Creates the list on first use, then appends; duplicates are kept.
     */
    public void addMusicId(String id) {
        if (musics == null) {
            musics = new ArrayList<>();
        }

        musics.add(id);
    }

    /**
     * Passing a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addMusicId(List<String> ids) {
        if (musics == null) {
            musics = new ArrayList<>();
        }

        musics.addAll(ids);
    }
}
