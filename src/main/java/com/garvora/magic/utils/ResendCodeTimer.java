package com.garvora.magic.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "send code" button after a verification code was asked for: the button is
 * disabled and shows the seconds left, and gets its text back and is enabled again at the end.
 */
public class ResendCodeTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence originalText;

    public ResendCodeTimer(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.originalText = button != null ? button.getText() : null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setEnabled(false);
            button.setText((millisUntilFinished / 1000) + "s");
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setEnabled(true);
            button.setText(originalText);
        }
    }
}
