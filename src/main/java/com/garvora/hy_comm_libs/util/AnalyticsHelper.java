/*
 * Two overloads send one analytics event through the inherited logEvent, taking its id from an
 * event enum's name or from a string as given.
 */
package com.garvora.hy_comm_libs.util;

import android.content.Context;

import com.garvora.magic.constants.UmengEventEnum;

/**
 * Analytics events; sending goes through {@link com.garvora.magic.utils.AppUtils#logEvent}.
 */
public class AnalyticsHelper extends com.garvora.magic.utils.AppUtils {

    public static void trackEvent(Context context, UmengEventEnum event) {
        logEvent(context, event.getName());
    }

    public static void trackEvent(Context context, String eventId) {
        logEvent(context, eventId);
    }
}
