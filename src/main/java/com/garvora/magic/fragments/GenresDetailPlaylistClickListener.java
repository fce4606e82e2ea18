/*
 * Routes a child-view click to GenresDetailFragment.onUserClick with the item cast to Playlist,
 * keeping view and position; it differs from GenresDetailPlayClickListener only in the fragment
 * method it calls.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class GenresDetailPlaylistClickListener implements ClickableListAdapter.ChildClickListener {

    private final GenresDetailFragment fragment;

    private GenresDetailPlaylistClickListener(GenresDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener of(GenresDetailFragment fragment) {
        return new GenresDetailPlaylistClickListener(fragment);
    }

    @Override
    public void onChildClick(View v, Object item, int position) {
        fragment.onUserClick(v, (Playlist) item, position);
    }
}
