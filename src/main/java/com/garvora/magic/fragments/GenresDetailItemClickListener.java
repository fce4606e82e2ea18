/*
 * Routes a list item click to GenresDetailFragment.onPlaylistClick with the item cast to Playlist;
 * GenresDetailPlayClickListener and GenresDetailPlaylistClickListener send child clicks on the
 * same items to onPlayClick and onUserClick.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class GenresDetailItemClickListener implements ClickableListAdapter.ItemClickListener {

    private final GenresDetailFragment fragment;

    private GenresDetailItemClickListener(GenresDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View v, Object item, int position) {
        fragment.onPlaylistClick(v, (Playlist) item, position);
    }

    public static ClickableListAdapter.ItemClickListener of(GenresDetailFragment fragment) {
        return new GenresDetailItemClickListener(fragment);
    }
}
