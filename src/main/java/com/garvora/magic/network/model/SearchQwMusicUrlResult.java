/*
 * Result with a SearchQwMusicUrl payload and a status string.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.SearchQwMusicUrl;

/**
 * 获取qwmusic网址
 */


public class SearchQwMusicUrlResult extends Result {
    public SearchQwMusicUrl data;

    public String status;
}
