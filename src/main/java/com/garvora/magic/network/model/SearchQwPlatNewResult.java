/*
 * Result wrapping a nested SearchQwPlatResult.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.SearchQwMusic;

import java.util.ArrayList;

public class SearchQwPlatNewResult extends Result {
    private SearchQwPlatResult data;

    /**
     * Returns null when data is absent, otherwise the nested list as is.
     */
    public ArrayList<SearchQwMusic> getMusicListData() {
        return data == null ? null : data.musicList;
    }
}
