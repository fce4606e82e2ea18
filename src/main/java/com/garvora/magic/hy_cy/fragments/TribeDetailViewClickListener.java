package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Routes clicks to onCoverClick, not onShareClick. Registering this instead of
 * TribeDetailClickListener compiles but runs a different fragment method.
 */
final class TribeDetailViewClickListener implements View.OnClickListener {
    private final CyTribeDetailFragment fragment;

    private TribeDetailViewClickListener(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCoverClick(view);
    }

    public static View.OnClickListener create(CyTribeDetailFragment fragment) {
        return new TribeDetailViewClickListener(fragment);
    }

    private static View.OnClickListener newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailViewClickListener(fragment);
    }
}
