package com.garvora.magic.hy_cy.utils;

import android.content.Context;

import com.garvora.magic.utils.AppUtils;

/**
 * Screen sizes for the community pages; the measuring itself is AppUtils'.
 */
public class DeviceUtilHolder {

    private DeviceUtilHolder() {
    }

    /**
     * Screen width in pixels.
     */
    public static int width(Context context) {
        return AppUtils.getScreenWidth(context);
    }
}
