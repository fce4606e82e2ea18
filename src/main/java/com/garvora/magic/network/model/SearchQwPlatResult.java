/*
 * Holder for a list of SearchQwMusic.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.SearchQwMusic;

import java.util.ArrayList;

public class SearchQwPlatResult {

    public ArrayList<SearchQwMusic> musicList;

    /**
     * The list starts empty rather than null.
     */
    public SearchQwPlatResult() {
        musicList = new ArrayList<>();
    }
}
