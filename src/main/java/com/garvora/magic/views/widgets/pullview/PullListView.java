/*
 * Same pull-to-refresh and load-more wrapper as the grid version, built around a ListViewPlus
 * inside a ptr frame and a list load-more container. init connects the frame's pull check and
 * refresh start, and the container's load trigger, to the onPullListener field, which is read at
 * call time so it can be set after init. Callers end either gesture with loadComplete, can forward
 * scroll-direction events to the list, and can start a refresh from code with autoRefresh.
 */
package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.ListViewPlus;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHelper;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHandler;
import com.garvora.magic.views.widgets.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_pull_listview)
public class PullListView extends LinearLayout {

    @ViewById(R.id.list_view)
    ListViewPlus listView;

    @ViewById(R.id.list_view_ptr_frame)
    PtrFrameLayout refreshView;

    @ViewById(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreView;

    private OnPullListener onPullListener;

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void init() {
        RefreshHeaderView refreshHeaderView = RefreshHeaderView_.build(getContext());
        // One header instance is given to both setHeaderView and addPtrUIHandler.
        refreshView.setHeaderView(refreshHeaderView);
        refreshView.addPtrUIHandler(refreshHeaderView);
        // The refreshing state lasts at least 1000 ms, even if loadComplete comes sooner.
        refreshView.setLoadingMinTime(1000);
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses listView, not the content argument, so a pull begins only when the list is
                // at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                if (onPullListener != null) {
                    onPullListener.onRefresh(listView);
                }
            }

        });

        loadMoreView.useDefaultFooter();
        loadMoreView.setAutoLoadMore(true);
        loadMoreView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreHelper loadMoreContainer) {
                if (onPullListener != null) {
                    onPullListener.onLoadMore(listView);
                }
            }
        });
    }

    /**
     * Finishes both the refresh and the load-more states, whichever one the finished work came
     * from.
     */
    public void loadComplete() {
        refreshView.refreshComplete();
        loadMoreView.loadMoreFinish();
    }

    /**
     * Works only after the views are bound; before that listView is null and this throws a
     * NullPointerException.
     */
    public void setOnDetectScrollListener(ListViewPlus.ScrollDirectionListener onDetectScrollListener) {
        listView.setOnDetectScrollListener(onDetectScrollListener);
    }

    public interface OnPullListener {
        void onRefresh(ListViewPlus listView);

        void onLoadMore(ListViewPlus listView);
    }

    public ListViewPlus getListView() {
        return listView;
    }

    public PtrFrameLayout getRefreshView() {
        return refreshView;
    }

    public LoadMoreListViewContainer getLoadMoreView() {
        return loadMoreView;
    }

    /**
     * Replaces the visible header only; the header built in init stays a UI handler and still
     * receives callbacks.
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

    /**
     * Starts a refresh as if the user had pulled, which reaches onRefresh on the listener through
     * onRefreshBegin.
     */
    public void autoRefresh() {
        refreshView.autoRefresh();
    }
}
