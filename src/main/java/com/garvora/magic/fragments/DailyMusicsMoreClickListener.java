/*
 * Routes a child-view click on a list row to DailyMusicsFragment.onMusicItemClick with the item
 * cast to Music, keeping the view and position; of is the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class DailyMusicsMoreClickListener implements ClickableListAdapter.ChildClickListener {

    private final DailyMusicsFragment fragment;

    private DailyMusicsMoreClickListener(DailyMusicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View v, Object item, int position) {
        fragment.onMusicItemClick(v, (Music) item, position);
    }

    public static ClickableListAdapter.ChildClickListener of(DailyMusicsFragment fragment) {
        return new DailyMusicsMoreClickListener(fragment);
    }
}
