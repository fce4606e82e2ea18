/*
 * View click listener that lets the tribe-creation fragment handle a click through its
 * onLeaveConfirmed method, keeping a reference to that fragment for as long as the listener
 * exists.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Passes the clicked view through unchanged to onLeaveConfirmed.
 */
final class TribeCreateClickListener implements View.OnClickListener {
    /**
     * Set once by create; if create got null, every click throws NullPointerException.
     */
    private final CyTribeCreateFragment fragment;

    private TribeCreateClickListener(CyTribeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLeaveConfirmed(view);
    }

    /**
     * Returns a fresh listener per call.
     */
    public static View.OnClickListener create(CyTribeCreateFragment fragment) {
        return new TribeCreateClickListener(fragment);
    }

    private static View.OnClickListener newInstance(CyTribeCreateFragment fragment) {
        return new TribeCreateClickListener(fragment);
    }
}
