/*
 * Item-click adapter for Music rows in HomeRdFragment. create captures the fragment, and each
 * click casts the row item to Music and hands the view, item and position to it.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.models.Music;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

/**
 * Routes whole-item clicks on Music rows to onDailyMusicClick. Child-view clicks go through
 * HomeRdMusicItemOtherListener.
 */
final class HomeRdMusicItemListener implements ItemClickListener {
    private final HomeRdFragment fragment;

    private HomeRdMusicItemListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ItemClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdMusicItemListener(homeRdFragment);
    }

    private static ItemClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdMusicItemListener(homeRdFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A non-Music item throws ClassCastException before onDailyMusicClick runs; the position
        // is forwarded as given.
        this.fragment.onDailyMusicClick(view, (Music) item, position);
    }
}
