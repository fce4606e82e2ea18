/*
 * Child-view click listener for the feed search results: casts the row item to CyHomeRdFeed and
 * forwards view, item and position to onUserClick.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedSearchItemClickListener implements ChildClickListener {
    private final CyTribeFeedSearchFragment fragment;

    private TribeFeedSearchItemClickListener(CyTribeFeedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Same type as TribeFeedSearchItemActionListener, which calls onUserItemClick instead;
        // swapping them at registration compiles but silently swaps handlers.
        fragment.onUserClick(view, (CyHomeRdFeed) item, position);
    }

    public static ChildClickListener create(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchItemClickListener(fragment);
    }

    private static ChildClickListener newInstance(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchItemClickListener(fragment);
    }
}
