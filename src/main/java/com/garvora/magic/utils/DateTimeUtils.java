package com.garvora.magic.utils;

/**
 * Date and time helpers; the formatting ones live in {@link AppUtils}.
 */
public class DateTimeUtils extends AppUtils {

    /** 7 gives "07", 12 gives "12". */
    public static String padTwoDigits(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
