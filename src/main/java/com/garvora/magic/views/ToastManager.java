/*
 * Lazily created singleton that remembers the last Toast, so each show cancels it before making a
 * new short toast.
 */
package com.garvora.magic.views;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Shows short toasts, one at a time: a new message replaces the one still showing.
 */
public class ToastManager {

    private static ToastManager instance;

    private Toast toast;

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context when there is one, so the toast keeps no reference to the
        // calling activity.
        toast = Toast.makeText(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show(Context context, @StringRes int textRes) {
        if (context == null) {
            return;
        }
        // The null check above must come first, because getString needs a context.
        show(context, context.getString(textRes));
    }
}
