package com.garvora.magic.activities;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener newInstance(MainActivity activity) {
        return new MainActivityClickListener(activity);
    }

    @LambdaForm$Hidden
    @Override
    public void onClick(View listener) {
        // Every click stops the alarm ring on the activity given at construction. The clicked view
        // is passed through.
        activity.stopAlarmRing(listener);
    }
}
