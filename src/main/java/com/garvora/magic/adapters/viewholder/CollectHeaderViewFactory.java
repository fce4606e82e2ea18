package com.garvora.magic.adapters.viewholder;

import android.content.Context;

/**
 * Makes the management row of the collected playlists.
 */
public final class CollectHeaderViewFactory {

    private CollectHeaderViewFactory() {
    }

    public static CollectHeaderView build(Context context) {
        return new CollectHeaderView(context);
    }
}
