/*
 * Result exposing a list of Music, which may be null.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.Music;

import java.util.List;

public class RankWeekDetailResult extends Result {
    private List<Music> musics;

    public List<Music> getMusics() {
        return musics;
    }
}
