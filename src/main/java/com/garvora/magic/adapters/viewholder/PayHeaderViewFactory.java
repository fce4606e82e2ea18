package com.garvora.magic.adapters.viewholder;

import android.content.Context;

/**
 * Makes the header of the VIP pay types.
 */
public final class PayHeaderViewFactory {

    private PayHeaderViewFactory() {
    }

    public static PayHeaderView createView(Context context) {
        return new PayHeaderView(context);
    }
}
