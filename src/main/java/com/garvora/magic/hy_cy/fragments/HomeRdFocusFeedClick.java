/*
 * Routes item clicks from a ClickableListAdapter to CyHomeRdFragment.onFocusFeedClick, with view
 * and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class HomeRdFocusFeedClick implements ClickableListAdapter.ItemClickListener {
    private final CyHomeRdFragment fragment;

    private HomeRdFocusFeedClick(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener create(CyHomeRdFragment fragment) {
        return new HomeRdFocusFeedClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Casting to CyHomeRdFeed throws ClassCastException for any other item type before the
        // fragment is reached; a null item passes through.
        fragment.onFocusFeedClick(view, (CyHomeRdFeed) item, position);
    }
}
