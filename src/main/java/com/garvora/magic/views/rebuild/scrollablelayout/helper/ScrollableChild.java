package com.garvora.magic.views.rebuild.scrollablelayout.helper;

import android.view.View;

/**
 * A page of a ScrollableLayout that names the view which scrolls its content.
 */
public interface ScrollableChild {
    View getScrollableView();
}
