/*
 * Maps the adapter's ChildClickListener callback to SearchFragment.onHistoryDelete. A click on a
 * child view inside a history row passes that SearchHistory, the view and the position to the
 * fragment.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.models.SearchHistory;

final class SearchHistoryItemLongClickListener implements ChildClickListener {
    /**
     * This fragment receives every child click.
     */
    private final SearchFragment fragment;

    private SearchHistoryItemLongClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ChildClickListener of(SearchFragment fragment) {
        return new SearchHistoryItemLongClickListener(fragment);
    }

    private static ChildClickListener create(SearchFragment fragment) {
        return new SearchHistoryItemLongClickListener(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A non-SearchHistory item throws ClassCastException before the fragment is reached.
        fragment.onHistoryDelete(view, (SearchHistory) item, position);
    }
}
