/*
 * Routes row clicks in a ClickableListAdapter to CyTribeUserFragment.onSearchItemClick, keeping
 * the view and position as given.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;

final class TribeUserItemClick implements ClickableListAdapter.ItemClickListener {
    private final CyTribeUserFragment fragment;

    private TribeUserItemClick(CyTribeUserFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener create(CyTribeUserFragment fragment) {
        return new TribeUserItemClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Only a CySimpleUserTribeResult or null item gets through this cast; other types throw
        // ClassCastException before the fragment runs.
        fragment.onSearchItemClick(view, (CySimpleUserTribeResult) item, position);
    }
}
