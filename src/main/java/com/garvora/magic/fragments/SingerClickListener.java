/*
 * Sends each click on a View to SingerFragment.share along with the clicked view.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class SingerClickListener implements View.OnClickListener {
    /**
     * The target of every click, and final after of.
     */
    private final SingerFragment fragment;

    private SingerClickListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(SingerFragment fragment) {
        return new SingerClickListener(fragment);
    }

    private static View.OnClickListener create(SingerFragment fragment) {
        return new SingerClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Nothing here filters clicks, so each one reaches share.
        fragment.share(view);
    }
}
