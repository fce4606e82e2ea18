/*
 * Routes a child-view click to GenresDetailFragment.onPlayClick with the item cast to Playlist,
 * keeping view and position; it differs from GenresDetailPlaylistClickListener only in the
 * fragment method it calls.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class GenresDetailPlayClickListener implements ClickableListAdapter.ChildClickListener {

    private final GenresDetailFragment fragment;

    private GenresDetailPlayClickListener(GenresDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener of(GenresDetailFragment fragment) {
        return new GenresDetailPlayClickListener(fragment);
    }

    @Override
    public void onChildClick(View v, Object item, int position) {
        fragment.onPlayClick(v, (Playlist) item, position);
    }
}
