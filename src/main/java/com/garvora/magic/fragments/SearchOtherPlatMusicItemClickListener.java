/*
 * Routes a ClickableListAdapter item click to SearchOtherPlatMusicsFragment.playMusic. The item is
 * passed as a SearchQwMusic, with the view and position the adapter supplied.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.SearchQwMusic;

final class SearchOtherPlatMusicItemClickListener implements ItemClickListener {
    /**
     * The single fragment that handles each tap.
     */
    private final SearchOtherPlatMusicsFragment fragment;

    private SearchOtherPlatMusicItemClickListener(SearchOtherPlatMusicsFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SearchOtherPlatMusicsFragment fragment) {
        return new SearchOtherPlatMusicItemClickListener(fragment);
    }

    private static ItemClickListener create(SearchOtherPlatMusicsFragment fragment) {
        return new SearchOtherPlatMusicItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items must be SearchQwMusic; a Music or any other type throws ClassCastException here.
        fragment.playMusic(view, (SearchQwMusic) item, position);
    }
}
