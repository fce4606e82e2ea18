package com.garvora.magic.views.rebuild.scrollablelayout;

import android.view.View;

/**
 * Knows which view scrolls the content below a ScrollableLayout's header, and whether that view
 * is at its top, so the layout can tell when to move its header back down.
 */
public class ScrollableHelper {

    private View scrollableView;
    private com.garvora.magic.views.rebuild.scrollablelayout.helper.ScrollableChild scrollableChild;

    public void setScrollableView(View view) {
        scrollableView = view;
        scrollableChild = null;
    }

    public void setScrollableChild(com.garvora.magic.views.rebuild.scrollablelayout.helper.ScrollableChild child) {
        scrollableChild = child;
        scrollableView = null;
    }

    public View getScrollableView() {
        if (scrollableChild != null) {
            return scrollableChild.getScrollableView();
        }
        return scrollableView;
    }

    /** True when the content shows its first row, or there is no content view to scroll. */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** The name some pages use: their content view is the one that scrolls. */
    public interface ScrollableChild extends com.garvora.magic.views.rebuild.scrollablelayout.helper.ScrollableChild {
        View getContentView();

        @Override
        default View getScrollableView() {
            return getContentView();
        }
    }
}
