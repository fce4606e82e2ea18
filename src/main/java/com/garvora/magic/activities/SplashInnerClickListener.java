/*
 * Click listener that forwards every click, with its View, to onAdvImageClick on the
 * SplashActivity$2 object it was built with.
 */
package com.garvora.magic.activities;

import android.view.View;


final class SplashInnerClickListener implements View.OnClickListener {
    private final SplashActivity$2 target;

    private SplashInnerClickListener(SplashActivity$2 target) {
        this.target = target;
    }

    public static View.OnClickListener newInstance(SplashActivity$2 target) {
        return new SplashInnerClickListener(target);
    }

    @Override
    public void onClick(View listener) {
        target.onAdvImageClick(listener);
    }
}
