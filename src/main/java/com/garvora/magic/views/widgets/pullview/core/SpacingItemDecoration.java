package com.garvora.magic.views.widgets.pullview.core;

import android.content.Context;
import android.support.annotation.DimenRes;

/**
 * The name RandomFragment uses for {@link SpacingDecoration}.
 */
public class SpacingItemDecoration extends SpacingDecoration {

    public SpacingItemDecoration(Context context, @DimenRes int spacingRes) {
        super(context, spacingRes);
    }
}
