/*
 * Watches an AbsListView child's scroll and calls the base container's onReachEnd when its last
 * item is on screen.
 */
package com.garvora.magic.views.widgets.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * Load-more container for a GridView child (GridViewWithHeaderAndFooter).
 */
public class LoadMoreGridViewContainer extends LoadMoreContainerBase {

    public LoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isContentView(View view) {
        return view instanceof AbsListView;
    }

    /**
     * setOnScrollListener keeps a single listener, so one set on the list later replaces this one
     * and load-more stops.
     */
    @Override
    protected void attachToContent(View content) {
        ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a list with items that has been scrolled past its first screen asks.
                if (totalItemCount > 0 && visibleItemCount < totalItemCount
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Example: 30 items, 10 shown from 20 gives 20 + 10 >= 30, so it calls; 8
                    // items all shown fail 8 < 8 and never ask.
                    onReachEnd();
                }
            }
        });
    }
}
