/*
 * Cursor paging request that adds a collect integer.
 */
package com.garvora.magic.network.model;

public class SearchMusicMoreRequest extends PageLastRequest{
    public int collect;
}
