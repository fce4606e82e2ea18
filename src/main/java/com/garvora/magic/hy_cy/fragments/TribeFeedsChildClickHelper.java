package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedsChildClickHelper implements ClickableListAdapter.ChildClickListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsChildClickHelper(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsChildClickHelper(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // An item of any type other than CyHomeRdFeed makes this cast throw. A null item reaches
        // onUserZoneClick as null.
        fragment.onUserZoneClick(view, (CyHomeRdFeed) item, position);
    }
}
