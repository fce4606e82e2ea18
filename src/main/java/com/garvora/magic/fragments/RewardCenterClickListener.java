/*
 * Sends each click on a View to RewardCenterFragment.onGetCashClick and passes the clicked view
 * along unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class RewardCenterClickListener implements View.OnClickListener {
    /**
     * The target of every click, fixed at construction.
     */
    private final RewardCenterFragment fragment;

    private RewardCenterClickListener(RewardCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener, so two calls give two distinct objects bound to the same
     * fragment.
     */
    public static View.OnClickListener of(RewardCenterFragment fragment) {
        return new RewardCenterClickListener(fragment);
    }

    private static View.OnClickListener create(RewardCenterFragment fragment) {
        return new RewardCenterClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onGetCashClick(view);
    }
}
