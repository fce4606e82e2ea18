package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.Playlist;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

/**
 * Routes Playlist item clicks to HomeWtTabCollectPlaylistFragment.onPlaylistClick. Despite the shared
 * Playlist type, it binds only to that fragment class.
 */
final class HomeWtCollectPlaylistItemListener implements ItemClickListener {
    private final HomeWtTabCollectPlaylistFragment fragment;

    private HomeWtCollectPlaylistItemListener(HomeWtTabCollectPlaylistFragment homeWtTabCollectPlaylistFragment) {
        this.fragment = homeWtTabCollectPlaylistFragment;
    }

    public static ItemClickListener create(HomeWtTabCollectPlaylistFragment homeWtTabCollectPlaylistFragment) {
        return new HomeWtCollectPlaylistItemListener(homeWtTabCollectPlaylistFragment);
    }

    private static ItemClickListener newInstance(HomeWtTabCollectPlaylistFragment homeWtTabCollectPlaylistFragment) {
        return new HomeWtCollectPlaylistItemListener(homeWtTabCollectPlaylistFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // View and position pass through unchanged. A non-Playlist item throws
        // ClassCastException.
        this.fragment.onPlaylistClick(view, (Playlist) item, position);
    }
}
