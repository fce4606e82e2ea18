package com.garvora.magic.adapters.viewholder;

import android.content.Context;

/**
 * Makes the header rows of the random and recommend lists.
 */
public final class HeaderViewFactory {

    private HeaderViewFactory() {
    }

    public static HeaderViewHolder create(Context context) {
        return new HeaderViewHolder(context);
    }

    public static HeaderViewHolder build(Context context) {
        return create(context);
    }
}
