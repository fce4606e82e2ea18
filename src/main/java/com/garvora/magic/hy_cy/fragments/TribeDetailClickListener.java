package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Sends clicks to onShareClick. TribeDetailViewClickListener has the same shape but calls
 * onCoverClick, so the two are not interchangeable.
 */
final class TribeDetailClickListener implements View.OnClickListener {
    private final CyTribeDetailFragment fragment;

    private TribeDetailClickListener(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onShareClick(view);
    }

    public static View.OnClickListener create(CyTribeDetailFragment fragment) {
        return new TribeDetailClickListener(fragment);
    }

    private static View.OnClickListener newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailClickListener(fragment);
    }
}
