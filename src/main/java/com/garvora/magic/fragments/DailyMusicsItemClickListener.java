/*
 * Routes a list item click to DailyMusicsFragment.playFromPlaylist with the item cast to Music; an
 * item of another type throws ClassCastException before the fragment is reached, and of is the
 * only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class DailyMusicsItemClickListener implements ClickableListAdapter.ItemClickListener {

    private final DailyMusicsFragment fragment;

    private DailyMusicsItemClickListener(DailyMusicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        fragment.playFromPlaylist(v, (Music) item, position);
    }

    public static ClickableListAdapter.ItemClickListener of(DailyMusicsFragment fragment) {
        return new DailyMusicsItemClickListener(fragment);
    }
}
