/*
 * Extends ListView so the list reports scroll direction as well as ordinary scroll events. Each
 * constructor installs one internal scroll listener on the superclass, and the overridden
 * setOnScrollListener only stores the caller's listener, so outside code cannot replace the
 * detector. The internal listener forwards every callback to the stored listener. After forwarding
 * onScroll, it compares the list's position with its previous call and tells the direction
 * listener, if one is set, whether the list moved up or down.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListViewPlus extends ListView {

    /**
     * The caller's listener, which receives every event forwarded from the internal listener; it
     * may be null.
     */
    private AbsListView.OnScrollListener scrollListener;
    private ScrollDirectionListener detectScrollListener;

    public ListViewPlus(Context context) {
        super(context);
        initialize();
    }

    public ListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ListViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        installScrollDetector();
    }

    private void installScrollDetector() {
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Position and top offset from the previous onScroll call; both start at 0, so the
            // first call is compared against item 0 at offset 0.
            private int lastFirstVisible;
            private int lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (ListViewPlus.this.scrollListener != null) ListViewPlus.this.scrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (ListViewPlus.this.scrollListener != null)
                    ListViewPlus.this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (ListViewPlus.this.detectScrollListener != null) checkScrollDirection(view, firstVisibleItem);
            }

            // Compares the first visible position and its top offset with the previous call to find the direction.
            private void checkScrollDirection(AbsListView view, int firstVisibleItem) {
                View child = view.getChildAt(0);
                // An empty list counts as offset 0.
                int top = child != null ? child.getTop() : 0;
                // With the same first item, a larger top offset means the content moved down the
                // screen, which is reported as scrolling up; top -40 after -20 reports down, and
                // equal tops report nothing.
                if (firstVisibleItem == this.lastFirstVisible) {
                    if (top > this.lastTop) {
                        ListViewPlus.this.detectScrollListener.onScrollUp();
                    } else if (top < this.lastTop) {
                        ListViewPlus.this.detectScrollListener.onScrollDown();
                    }
                } else {
                    // A lower first position than before reports up and any higher one reports
                    // down, so 3 after 2 gives down.
                    if (firstVisibleItem < this.lastFirstVisible) {
                        ListViewPlus.this.detectScrollListener.onScrollUp();
                    } else {
                        ListViewPlus.this.detectScrollListener.onScrollDown();
                    }
                }
                this.lastTop = top;
                this.lastFirstVisible = firstVisibleItem;
            }
        });
    }

    /**
     * Does not call super, which keeps the internal detector installed.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        scrollListener = onScrollListener;
    }

    public void setOnDetectScrollListener(ScrollDirectionListener onDetectScrollListener) {
        this.detectScrollListener = onDetectScrollListener;
    }

    public interface ScrollDirectionListener {
        void onScrollUp();

        void onScrollDown();
    }
}
