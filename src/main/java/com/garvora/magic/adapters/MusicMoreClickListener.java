/*
 * Links one Music row to its SearchMusicAdapter. A click passes that song and the clicked view to
 * the adapter's notifyMoreClicked.
 */
package com.garvora.magic.adapters;

import android.view.View;

import com.garvora.magic.models.Music;

final class MusicMoreClickListener implements View.OnClickListener {
    private final SearchMusicAdapter adapter;
    private final Music music;

    private MusicMoreClickListener(SearchMusicAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    /**
     * Called at bind time, so each bind gets a new listener that holds that row's song.
     */
    public static View.OnClickListener create(SearchMusicAdapter adapter, Music music) {
        return new MusicMoreClickListener(adapter, music);
    }

    @Override
    public final void onClick(View view) {
        this.adapter.notifyMoreClicked(this.music, view);
    }
}
