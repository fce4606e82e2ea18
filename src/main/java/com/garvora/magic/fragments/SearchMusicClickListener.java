/*
 * A View.OnClickListener that is bound to one SearchMusicFragment at construction.
 */
package com.garvora.magic.fragments;

import android.view.View;

/**
 * Every click on the attached view goes to onCommentClick with the clicked view.
 */
final class SearchMusicClickListener implements View.OnClickListener {
    /**
     * Final, so the target cannot change after of returns.
     */
    private final SearchMusicFragment fragment;

    private SearchMusicClickListener(SearchMusicFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(SearchMusicFragment fragment) {
        // Each call makes a new instance, so listeners from separate calls compare unequal even
        // when they target the same fragment.
        return new SearchMusicClickListener(fragment);
    }

    private static View.OnClickListener create(SearchMusicFragment fragment) {
        return new SearchMusicClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCommentClick(view);
    }
}
