/*
 * Carries a loaded flag with a list of Music results, both fixed at construction.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.Music;

import java.util.List;

public class MusicListResult {
    private List<Music> musics;
    private boolean loaded;

    /**
     * Leaves musics null and loaded false, so callers should check isLoaded before reading the
     * list.
     */
    public MusicListResult() {
    }

    public MusicListResult(boolean loaded, List<Music> musics) {
        this.musics = musics;
        this.loaded = loaded;
    }

    public List<Music> getMusics() {
        return musics;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
