/*
 * Wraps a header-and-footer grid in a pull-to-refresh frame and a load-more container, and turns
 * both gestures into calls on one OnPullListener. init wires up the frame and the container once
 * the three fields are bound. The pull check, the refresh start and the load-more trigger all read
 * the onPullListener field when they fire, so a listener set after init still takes effect.
 * Callers end either gesture with loadComplete.
 */
package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.loadmore.GridViewWithHeaderAndFooter;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHelper;
import com.garvora.magic.views.widgets.loadmore.LoadMoreGridViewContainer;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_pull_gridview)
public class PullGridView extends LinearLayout {

    @ViewById(R.id.grid_view)
    GridViewWithHeaderAndFooter gridView;

    @ViewById(R.id.ptr_frame)
    PtrFrameLayout refreshView;

    @ViewById(R.id.load_more_view_container)
    LoadMoreGridViewContainer loadMoreView;

    private OnPullListener onPullListener;

    public PullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void init() {
        RefreshHeaderView refreshHeaderView = RefreshHeaderView_.build(getContext());
        // The same header instance goes to both setHeaderView and addPtrUIHandler, so the view
        // shown and the object told of the pull are one.
        refreshView.setHeaderView(refreshHeaderView);
        refreshView.addPtrUIHandler(refreshHeaderView);
        // The frame stays in the refreshing state for at least 1000 ms, even when loadComplete
        // comes sooner.
        refreshView.setLoadingMinTime(1000);
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks gridView rather than the content argument, so a pull starts only when the
                // grid itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                // With no listener set, the frame still enters the refreshing state, and only
                // loadComplete takes it out.
                if (onPullListener != null) {
                    onPullListener.onRefresh(gridView);
                }
            }

        });

        loadMoreView.useDefaultFooter();
        loadMoreView.setAutoLoadMore(true);
        loadMoreView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreHelper loadMoreContainer) {
                if (onPullListener != null) {
                    onPullListener.onLoadMore(gridView);
                }
            }
        });
    }

    /**
     * Resets both the refresh frame and the load-more container, whichever gesture started the
     * work.
     */
    public void loadComplete() {
        refreshView.refreshComplete();
        loadMoreView.loadMoreFinish();
    }

    public interface OnPullListener {
        void onRefresh(GridView gridView);

        void onLoadMore(GridView gridView);
    }

    public GridViewWithHeaderAndFooter getGridView() {
        return gridView;
    }

    public PtrFrameLayout getRefreshView() {
        return refreshView;
    }

    public LoadMoreGridViewContainer getLoadMoreView() {
        return loadMoreView;
    }

    /**
     * Swaps only the displayed header; the RefreshHeaderView built in init stays registered as a
     * UI handler and keeps getting pull callbacks.
     */
    public void setRefreshHeader(View view) {
        refreshView.setHeaderView(view);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshView.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreView.setLoadMoreEnabled(enabled);
    }
}
