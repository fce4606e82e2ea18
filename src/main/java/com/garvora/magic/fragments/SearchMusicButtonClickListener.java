/*
 * Binds one SearchMusicFragment to a View.OnClickListener, and of builds a new binding on each
 * call.
 */
package com.garvora.magic.fragments;

import android.view.View;

/**
 * Every click on the attached view goes to openSearchMore.
 */
final class SearchMusicButtonClickListener implements View.OnClickListener {
    /**
     * The fragment stays reachable for as long as any view holds this listener.
     */
    private final SearchMusicFragment fragment;

    private SearchMusicButtonClickListener(SearchMusicFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(SearchMusicFragment fragment) {
        return new SearchMusicButtonClickListener(fragment);
    }

    private static View.OnClickListener create(SearchMusicFragment fragment) {
        return new SearchMusicButtonClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The view passed in is whichever view fired the click, so one instance can serve several
        // views.
        fragment.openSearchMore(view);
    }
}
