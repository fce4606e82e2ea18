/*
 * Item-click handler for HomePlaylist rows. create binds a HomeRdFragment, and each click passes
 * the view, the item cast to HomePlaylist, and its position on to onHomePlaylistClick.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

final class HomeRdHomePlaylistItemListener implements ItemClickListener {
    private final HomeRdFragment fragment;

    private HomeRdHomePlaylistItemListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ItemClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdHomePlaylistItemListener(homeRdFragment);
    }

    private static ItemClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdHomePlaylistItemListener(homeRdFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A non-HomePlaylist item throws ClassCastException before the fragment is reached; null
        // passes the cast.
        this.fragment.onHomePlaylistClick(view, (HomePlaylist) item, position);
    }
}
