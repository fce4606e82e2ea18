/*
 * Row-click listener for the new-tribe list: casts the clicked item to CyTribeInfoBase and
 * forwards view, item and position to onSearchItemClick.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

final class TribeNewItemListener implements ItemClickListener {
    private final CySelectTribeNewFragment fragment;

    private TribeNewItemListener(CySelectTribeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The adapter must hold CyTribeInfoBase items, not the CyHomeRdFeed items the feed
        // listeners expect, or this cast throws ClassCastException.
        fragment.onSearchItemClick(view, (CyTribeInfoBase) item, position);
    }

    public static ItemClickListener create(CySelectTribeNewFragment fragment) {
        return new TribeNewItemListener(fragment);
    }

    private static ItemClickListener newInstance(CySelectTribeNewFragment fragment) {
        return new TribeNewItemListener(fragment);
    }
}
