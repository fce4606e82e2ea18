/*
 * Routes child-view clicks in a ClickableListAdapter row to CyTribeUserFragment.showMenu with the
 * view, item and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;

final class TribeUserChildClick implements ClickableListAdapter.ChildClickListener {
    private final CyTribeUserFragment fragment;

    private TribeUserChildClick(CyTribeUserFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyTribeUserFragment fragment) {
        return new TribeUserChildClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // The item must be a CySimpleUserTribeResult or null; any other type throws
        // ClassCastException here before showMenu runs.
        fragment.showMenu(view, (CySimpleUserTribeResult) item, position);
    }
}
