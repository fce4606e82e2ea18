/*
 * A static-only factory that builds a new TipsViewHolder for the given context on each call.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;

/**
 * Makes tip rows.
 */
public final class TipsViewHolderFactory {

    private TipsViewHolderFactory() {
    }

    public static TipsViewHolder create(Context context) {
        return new TipsViewHolder(context);
    }
}
