/*
 * Sends a ClickableListAdapter item click to SceneFragment.openSceneDetail. It casts the item to
 * PlaylistScene and passes the view and position as given.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.PlaylistScene;

final class SceneItemClickListener implements ItemClickListener {
    /**
     * This fragment receives every tap from the list.
     */
    private final SceneFragment fragment;

    private SceneItemClickListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SceneFragment fragment) {
        return new SceneItemClickListener(fragment);
    }

    private static ItemClickListener create(SceneFragment fragment) {
        return new SceneItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A list bound to other item types would throw ClassCastException here on the first tap.
        fragment.openSceneDetail(view, (PlaylistScene) item, position);
    }
}
