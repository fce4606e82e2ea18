package com.garvora.magic.views.widgets.pullview.core;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid that the pull views install in place of the one they are given, keeping its
 * span count and orientation. Headers and footers of a WrapperAdapter span all columns.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
