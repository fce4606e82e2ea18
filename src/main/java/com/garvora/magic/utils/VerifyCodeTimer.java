package com.garvora.magic.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The send-code countdown under the name these callers use ({@link ResendCodeTimer}).
 */
public class VerifyCodeTimer extends ResendCodeTimer {

    public VerifyCodeTimer(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(context, millisInFuture, countDownInterval, button);
    }
}
