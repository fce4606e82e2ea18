/*
 * Formats a millisecond time as text and sets it on the view.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a point in time as date and time of day.
 */
public class TimeWidget extends TextView {

    public TimeWidget(Context context) {
        super(context);
    }

    public TimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long timeMillis) {
        // Epoch milliseconds in the default time zone, shown as year-month-day and 24-hour hours
        // and minutes; a new formatter is made on each call.
        setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis)));
    }
}
