/*
 * Turns a ClickableListAdapter item click into SingerFragment.playMusic, passing the tapped item
 * as a Music with its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.Music;

final class SingerItemClickListener implements ItemClickListener {
    /**
     * Receives every tap from the song list.
     */
    private final SingerFragment fragment;

    private SingerItemClickListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SingerFragment fragment) {
        return new SingerItemClickListener(fragment);
    }

    private static ItemClickListener create(SingerFragment fragment) {
        return new SingerItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A non-Music item throws ClassCastException, and a null item arrives as null.
        fragment.playMusic(view, (Music) item, position);
    }
}
