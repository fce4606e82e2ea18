/*
 * Connects the adapter's ChildClickListener callback, rather than its item click, to
 * SceneDetailFragment.onMusicItemClick. The fragment gets the row's Music, the child view and the
 * position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.Music;

final class SceneDetailItemLongClickListener implements ChildClickListener {
    /**
     * Receives every child click; it is set once in the private constructor.
     */
    private final SceneDetailFragment fragment;

    private SceneDetailItemLongClickListener(SceneDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ChildClickListener of(SceneDetailFragment fragment) {
        return new SceneDetailItemLongClickListener(fragment);
    }

    private static ChildClickListener create(SceneDetailFragment fragment) {
        return new SceneDetailItemLongClickListener(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A non-Music item throws ClassCastException, and a null item arrives as null.
        fragment.onMusicItemClick(view, (Music) item, position);
    }
}
