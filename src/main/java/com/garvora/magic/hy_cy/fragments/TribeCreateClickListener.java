package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Passes the clicked view through unchanged, so one instance can be set on several views and told
 * apart inside handleView.
 */
final class TribeCreateClickListener implements View.OnClickListener {
    private final CyTribeCreateFragment fragment;

    private TribeCreateClickListener(CyTribeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleView(view);
    }

    public static View.OnClickListener create(CyTribeCreateFragment fragment) {
        return new TribeCreateClickListener(fragment);
    }

    private static View.OnClickListener newInstance(CyTribeCreateFragment fragment) {
        return new TribeCreateClickListener(fragment);
    }
}
