/*
 * Routes row clicks in the tribe feed list to CyTribeFeedsFragment.openFeedDetail, passing the
 * clicked view and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedsItemClick implements ClickableListAdapter.ItemClickListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsItemClick(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsItemClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast accepts CyHomeRdFeed or null; any other item type throws ClassCastException
        // before openFeedDetail is called.
        fragment.openFeedDetail(view, (CyHomeRdFeed) item, position);
    }
}
