/*
 * Turns a ClickableListAdapter item click into SearchFragment.searchSuggest, with the tapped item
 * passed as a String plus its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

final class SearchStringItemClickListener implements ItemClickListener {
    /**
     * Receives every suggestion tap.
     */
    private final SearchFragment fragment;

    private SearchStringItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SearchFragment fragment) {
        return new SearchStringItemClickListener(fragment);
    }

    private static ItemClickListener create(SearchFragment fragment) {
        return new SearchStringItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The adapter's items must be Strings; any other type throws ClassCastException, and null
        // arrives as null.
        fragment.searchSuggest(view, (String) item, position);
    }
}
