/*
 * Touch listener that delegates each MotionEvent to onMembersTouch on the tribe-detail fragment
 * and returns that method's result unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.MotionEvent;
import android.view.View;

final class TribeDetailTouchListener implements View.OnTouchListener {
    private final CyTribeDetailFragment fragment;

    private TribeDetailTouchListener(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Under View.OnTouchListener, returning true consumes the event, so the fragment's answer
        // decides whether the view's own onTouchEvent still runs.
        return fragment.onMembersTouch(view, motionEvent);
    }

    public static View.OnTouchListener create(CyTribeDetailFragment fragment) {
        return new TribeDetailTouchListener(fragment);
    }

    private static View.OnTouchListener newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailTouchListener(fragment);
    }
}
