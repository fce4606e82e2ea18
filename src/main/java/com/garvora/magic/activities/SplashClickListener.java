/*
 * Click listener that forwards every click, with its View, to SplashActivity.onAdvClick on the
 * activity it was built with.
 */
package com.garvora.magic.activities;

import android.view.View;


final class SplashClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener newInstance(SplashActivity activity) {
        return new SplashClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAdvClick(view);
    }
}
