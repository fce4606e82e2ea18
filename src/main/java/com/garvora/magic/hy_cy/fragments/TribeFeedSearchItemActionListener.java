/*
 * Child-view click listener for the feed search results: casts the row item to CyHomeRdFeed and
 * forwards view, item and position to onUserItemClick.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedSearchItemActionListener implements ChildClickListener {
    private final CyTribeFeedSearchFragment fragment;

    private TribeFeedSearchItemActionListener(CyTribeFeedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Same listener type as TribeFeedSearchItemClickListener, which calls onUserClick instead,
        // so registering one in place of the other compiles but runs the other handler.
        fragment.onUserItemClick(view, (CyHomeRdFeed) item, position);
    }

    public static ChildClickListener create(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchItemActionListener(fragment);
    }

    private static ChildClickListener newInstance(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchItemActionListener(fragment);
    }
}
