package com.garvora.magic.adapters.viewholder;

import android.content.Context;

/**
 * Makes the footer of the VIP pay types.
 */
public final class PayFooterViewFactory {

    private PayFooterViewFactory() {
    }

    public static PayFooterView createView(Context context) {
        return new PayFooterView(context);
    }
}
