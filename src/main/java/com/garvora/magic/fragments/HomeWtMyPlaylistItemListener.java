package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.Playlist;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

/**
 * Routes Playlist item clicks to HomeWtTabMyPlaylistFragment.onPlaylistClick. That fragment stays
 * referenced as long as the listener is.
 */
final class HomeWtMyPlaylistItemListener implements ItemClickListener {
    private final HomeWtTabMyPlaylistFragment fragment;

    private HomeWtMyPlaylistItemListener(HomeWtTabMyPlaylistFragment homeWtTabMyPlaylistFragment) {
        this.fragment = homeWtTabMyPlaylistFragment;
    }

    public static ItemClickListener create(HomeWtTabMyPlaylistFragment homeWtTabMyPlaylistFragment) {
        return new HomeWtMyPlaylistItemListener(homeWtTabMyPlaylistFragment);
    }

    private static ItemClickListener newInstance(HomeWtTabMyPlaylistFragment homeWtTabMyPlaylistFragment) {
        return new HomeWtMyPlaylistItemListener(homeWtTabMyPlaylistFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The position is forwarded as given. Other item types throw ClassCastException.
        this.fragment.onPlaylistClick(view, (Playlist) item, position);
    }
}
