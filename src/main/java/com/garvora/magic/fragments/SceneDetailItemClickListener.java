/*
 * Turns a ClickableListAdapter item click into SceneDetailFragment.playMusicFromList, passing the
 * item as a Music along with the view and the list position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.Music;

final class SceneDetailItemClickListener implements ItemClickListener {
    /**
     * All clicks go to this single fragment, and the field is final, so it cannot be replaced
     * after of.
     */
    private final SceneDetailFragment fragment;

    private SceneDetailItemClickListener(SceneDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SceneDetailFragment fragment) {
        return new SceneDetailItemClickListener(fragment);
    }

    private static ItemClickListener create(SceneDetailFragment fragment) {
        return new SceneDetailItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast to Music throws ClassCastException if the adapter holds other types; the
        // position is forwarded without checks.
        fragment.playMusicFromList(view, (Music) item, position);
    }
}
