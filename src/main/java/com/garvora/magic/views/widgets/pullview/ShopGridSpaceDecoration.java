package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.support.annotation.DimenRes;

/**
 * A name for {@link GridSpacingDecoration}.
 */
public class ShopGridSpaceDecoration extends GridSpacingDecoration {

    public ShopGridSpaceDecoration(Context context, @DimenRes int spacingRes, int spanCount) {
        super(context, spacingRes, spanCount);
    }
}
