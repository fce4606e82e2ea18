/*
 * Routes child-view clicks from a ClickableListAdapter row to CyTribeUserFragment.showSearchMenu,
 * unlike TribeUserChildClick, which calls showMenu.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;

final class TribeUserSearchMenuClick implements ClickableListAdapter.ChildClickListener {
    private final CyTribeUserFragment fragment;

    private TribeUserSearchMenuClick(CyTribeUserFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyTribeUserFragment fragment) {
        return new TribeUserSearchMenuClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // The item is cast to CySimpleUserTribeResult: another type throws ClassCastException,
        // while null passes to showSearchMenu as null.
        fragment.showSearchMenu(view, (CySimpleUserTribeResult) item, position);
    }
}
