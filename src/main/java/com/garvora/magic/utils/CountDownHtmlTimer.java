/*
 * Counts down and, on each tick, shows the seconds left in a TextView through an HTML string
 * resource. When time runs out it performs a click on that same view, so the view's click listener
 * carries out the finish step.
 */
package com.garvora.magic.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.garvora.magic.R;

public class CountDownHtmlTimer extends CountDownTimer {
    private Activity activity;
    private TextView textView;

    public CountDownHtmlTimer(Activity context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        activity = context;
        this.textView = textView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            // Integer division drops the fraction, so 4999 ms left shows as 4.
            textView.setText(Html.fromHtml(activity.getString(R.string.tv_countdown, millisUntilFinished / 1000)));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        AppLogger.logError("******广告页**倒计时*onFinish****");
        if (textView != null) {
            // With a null view the finish is only logged and nothing else happens.
            textView.performClick();
        }
    }
}
