/*
 * Turns a ClickableListAdapter item click into SearchFragment.onHistoryItemClick, passing the
 * tapped entry as a SearchHistory with its view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.SearchHistory;

final class SearchHistoryItemClickListener implements ItemClickListener {
    /**
     * Every history tap is routed to this fragment, which is fixed when of is called.
     */
    private final SearchFragment fragment;

    private SearchHistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(SearchFragment fragment) {
        return new SearchHistoryItemClickListener(fragment);
    }

    private static ItemClickListener create(SearchFragment fragment) {
        return new SearchHistoryItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items must be SearchHistory; any other type throws ClassCastException and a null item
        // arrives as null.
        fragment.onHistoryItemClick(view, (SearchHistory) item, position);
    }
}
