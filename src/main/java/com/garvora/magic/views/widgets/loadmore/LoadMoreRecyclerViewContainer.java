/*
 * Listens to a RecyclerView child's scrolling and calls the base container's onReachEnd once the
 * list can move no further forward.
 */
package com.garvora.magic.views.widgets.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Load-more container for a RecyclerView child.
 */
public class LoadMoreRecyclerViewContainer extends LoadMoreContainerBase {

    public LoadMoreRecyclerViewContainer(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isContentView(View view) {
        return view instanceof RecyclerView;
    }

    /**
     * addOnScrollListener adds beside other listeners instead of replacing them.
     */
    @Override
    protected void attachToContent(View content) {
        ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks when scrolled down (or across) to the point where the list can go no further.
                if ((dy > 0 || dx > 0) && !recyclerView.canScrollVertically(1)
                        && !recyclerView.canScrollHorizontally(1)) {
                    // Deltas of zero or less fail the first test, so scrolling back never asks;
                    // both directions must be at their end, which a vertical list that can't
                    // scroll sideways meets.
                    onReachEnd();
                }
            }
        });
    }
}
