/*
 * Click listener that forwards every click, with its View, to MainActivity.stopAlarmRing on the
 * activity it was built with.
 */
package com.garvora.magic.activities;

import android.view.View;


final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener newInstance(MainActivity activity) {
        return new MainActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.stopAlarmRing(view);
    }
}
