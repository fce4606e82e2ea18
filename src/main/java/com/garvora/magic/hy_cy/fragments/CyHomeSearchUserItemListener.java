/*
 * Whole-item click callback for a user search list: each click goes to a static handler on
 * CyHomeSearchUserFragment, with the item cast to CySimpleUserSearch and the bound fragment passed
 * along.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CySimpleUserSearch;

final class CyHomeSearchUserItemListener implements ItemClickListener {
    private final CyHomeSearchUserFragment fragment;

    private CyHomeSearchUserItemListener(CyHomeSearchUserFragment cyHomeSearchUserFragment) {
        this.fragment = cyHomeSearchUserFragment;
    }

    public static ItemClickListener create(CyHomeSearchUserFragment cyHomeSearchUserFragment) {
        return new CyHomeSearchUserItemListener(cyHomeSearchUserFragment);
    }

    private static ItemClickListener newInstance(CyHomeSearchUserFragment cyHomeSearchUserFragment) {
        return new CyHomeSearchUserItemListener(cyHomeSearchUserFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The handler is static, so the stored fragment goes in as its first argument; other item
        // types throw ClassCastException.
        CyHomeSearchUserFragment.onUserItemClick(this.fragment, view, (CySimpleUserSearch) item, position);
    }
}
