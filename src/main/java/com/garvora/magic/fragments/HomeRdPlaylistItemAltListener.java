package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.Playlist;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

/**
 * Same Playlist item signature as HomeRdPlaylistItemListener but reaches onWeekPlaylistClick, so the two
 * are not interchangeable.
 */
final class HomeRdPlaylistItemAltListener implements ItemClickListener {
    private final HomeRdFragment fragment;

    private HomeRdPlaylistItemAltListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ItemClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdPlaylistItemAltListener(homeRdFragment);
    }

    private static ItemClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdPlaylistItemAltListener(homeRdFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // View and position pass through. Other item types throw ClassCastException.
        this.fragment.onWeekPlaylistClick(view, (Playlist) item, position);
    }
}
