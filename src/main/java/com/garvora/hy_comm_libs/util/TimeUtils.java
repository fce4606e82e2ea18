package com.garvora.hy_comm_libs.util;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time helpers; the formatting ones live in {@link com.garvora.magic.utils.AppUtils}.
 */
public class TimeUtils extends com.garvora.magic.utils.AppUtils {

    /**
     * The refresh slot now falls in, for slot hours given as "06,13,20": the day and the last slot
     * hour that has begun ("2017030113"); before the first slot, yesterday's last one. Null when no
     * hour can be read.
     */
    public static String getTimeSlotLabel(String hours) {
        if (hours == null) return null;
        String[] parts = hours.split(",");
        int[] slots = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                slots[n++] = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                n--;
            }
        }
        if (n == 0) return null;
        slots = Arrays.copyOf(slots, n);
        Arrays.sort(slots);
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int slot = -1;
        for (int s : slots) {
            if (s <= hour) slot = s;
        }
        if (slot == -1) {
            now.add(Calendar.DAY_OF_MONTH, -1);
            slot = slots[slots.length - 1];
        }
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(now.getTime())
                + String.format(Locale.US, "%02d", slot);
    }
}
