/*
 * Turns a ClickableListAdapter item click into SearchMusicFragment.onMusicClick, passing the
 * tapped item as a Music together with its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.Music;

final class SearchMusicItemClickListener implements ItemClickListener {
    /**
     * Receives every item click from the list.
     */
    private final SearchMusicFragment fragment;

    private SearchMusicItemClickListener(SearchMusicFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SearchMusicFragment fragment) {
        return new SearchMusicItemClickListener(fragment);
    }

    private static ItemClickListener create(SearchMusicFragment fragment) {
        return new SearchMusicItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast to Music throws ClassCastException for other item types, and a null item
        // arrives as null.
        fragment.onMusicClick(view, (Music) item, position);
    }
}
