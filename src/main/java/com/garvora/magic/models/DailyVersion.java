/*
 * Reads month and day text out of the dy string. When dy is null, too short or not numeric, it
 * falls back to the current calendar.
 */
package com.garvora.magic.models;

import java.util.Calendar;

/**
 * 每日歌曲版本对象
 *
 */
public class DailyVersion extends BaseModel {
    public String dy;
    public String des;

    public String returnMoth() {
        String formatTime = "";
        try {
            // Characters 4 and 5 are parsed as an int, which drops a leading zero, so 03 becomes 3
            // followed by the month character. Non-numeric text also ends up in the catch.
            formatTime = Integer.parseInt(dy.substring(4, 6)) + "月";
        } catch (Exception e) {
            // Calendar.MONTH counts from 0, hence the plus one.
            formatTime = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        }

        return formatTime;
    }

    public String returnDay() {
        String formatTime = "";
        try {
            // Unlike returnMoth, this keeps the leading zero, while the Calendar fallback has
            // none, for example 05 versus 5.
            formatTime = dy.substring(6, 8);
        } catch (Exception e) {
            formatTime = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }

        return formatTime;
    }
}
