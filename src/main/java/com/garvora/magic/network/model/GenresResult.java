/*
 * Result with a version number and a list of Genres.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.Genres;

import java.util.ArrayList;

/**
 * getGenres通用返回
 */


public class GenresResult extends Result {
    public long version;
    public ArrayList<Genres> genres;

    /**
     * The list starts empty, so it is non-null unless deserialization overwrites it.
     */
    public GenresResult() {
        genres = new ArrayList<>();
    }
}
