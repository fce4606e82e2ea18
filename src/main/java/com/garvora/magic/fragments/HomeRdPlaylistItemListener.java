package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.Playlist;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

/**
 * Routes item clicks carrying a Playlist to onPlaylistClick. The fragment stays referenced as long as
 * the listener is.
 */
final class HomeRdPlaylistItemListener implements ItemClickListener {
    private final HomeRdFragment fragment;

    private HomeRdPlaylistItemListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ItemClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdPlaylistItemListener(homeRdFragment);
    }

    private static ItemClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdPlaylistItemListener(homeRdFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // View and position are passed unchanged. A non-Playlist item throws ClassCastException.
        this.fragment.onPlaylistClick(view, (Playlist) item, position);
    }
}
