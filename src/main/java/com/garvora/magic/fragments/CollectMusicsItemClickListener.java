/*
 * Adapts a list adapter's child click to CollectMusicsFragment.playMusic, casting the item to
 * Music and passing the view and position through unchanged; instances come only from the static
 * of factory because the constructor is private.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class CollectMusicsItemClickListener implements ClickableListAdapter.ChildClickListener {

    private final CollectMusicsFragment fragment;

    private CollectMusicsItemClickListener(CollectMusicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View v, Object item, int position) {
        fragment.playMusic(v, (Music) item, position);
    }

    public static ClickableListAdapter.ChildClickListener of(CollectMusicsFragment fragment) {
            return new CollectMusicsItemClickListener(fragment);
        }
}
