package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.support.annotation.DimenRes;

/**
 * A name for {@link GridSpacingDecoration}; without a column count the list is taken as one
 * column (or one row), its items one spacing apart.
 */
public class SpaceItemDecoration extends GridSpacingDecoration {

    public SpaceItemDecoration(Context context, @DimenRes int spacingRes) {
        super(context, spacingRes, 1);
    }

    public SpaceItemDecoration(Context context, @DimenRes int spacingRes, int spanCount) {
        super(context, spacingRes, spanCount);
    }
}
