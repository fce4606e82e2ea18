/*
 * Adapts child-view clicks from a ClickableListAdapter into calls to
 * CyTribeFeedsFragment.onHeadClick.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedsHeadClick implements ClickableListAdapter.ChildClickListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsHeadClick(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call.
     */
    public static ClickableListAdapter.ChildClickListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsHeadClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A non-CyHomeRdFeed item throws here before onHeadClick runs; null reaches it as null.
        fragment.onHeadClick(view, (CyHomeRdFeed) item, position);
    }
}
