/*
 * Maps the adapter's ChildClickListener callback to SingerFragment.onMusicMoreClick, handing over
 * the row's Music, the child view and the position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.Music;

final class SingerItemLongClickListener implements ChildClickListener {
    /**
     * The single fragment that receives these child clicks.
     */
    private final SingerFragment fragment;

    private SingerItemLongClickListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    public static ChildClickListener of(SingerFragment fragment) {
        return new SingerItemLongClickListener(fragment);
    }

    private static ChildClickListener create(SingerFragment fragment) {
        return new SingerItemLongClickListener(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Items must be Music; other types throw ClassCastException before the fragment runs.
        fragment.onMusicMoreClick(view, (Music) item, position);
    }
}
