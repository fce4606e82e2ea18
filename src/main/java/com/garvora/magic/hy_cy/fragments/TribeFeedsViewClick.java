package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Plain view listener. Every click goes to onJoinClick along with the clicked view.
 */
final class TribeFeedsViewClick implements View.OnClickListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsViewClick(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsViewClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onJoinClick(view);
    }
}
