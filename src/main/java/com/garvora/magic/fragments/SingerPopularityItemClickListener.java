/*
 * Turns a ClickableListAdapter item click into SingerPopularityListFragment.openSinger, passing
 * the tapped item as a Singer together with its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.Singer;

final class SingerPopularityItemClickListener implements ItemClickListener {
    /**
     * Receives every tap from the popularity list.
     */
    private final SingerPopularityListFragment fragment;

    private SingerPopularityItemClickListener(SingerPopularityListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SingerPopularityListFragment fragment) {
        return new SingerPopularityItemClickListener(fragment);
    }

    private static ItemClickListener create(SingerPopularityListFragment fragment) {
        return new SingerPopularityItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast to Singer throws ClassCastException for other item types, and null is passed
        // through as null.
        fragment.openSinger(view, (Singer) item, position);
    }
}
