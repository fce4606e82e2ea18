/*
 * Request body holding only a page number.
 */
package com.garvora.magic.network.model;

public class SearchMusicMoreNewRequest {
    public int page;
}
