/*
 * Base activity for list screens that hosts a PullListView from the layout and turns its
 * pull-to-refresh and load-more gestures into abstract hooks. After views are injected, initViews
 * checks that the view exists, lets the subclass configure the inner list, then registers the pull
 * listener. Subclasses fetch data in the hooks and call stopRefresh when a request ends.
 */
package com.garvora.magic.activities;

import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.ListViewPlus;
import com.garvora.magic.views.widgets.loadmore.LoadMoreListViewContainer;
import com.garvora.magic.views.widgets.pullview.PullListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 通过PullListView封装的列表页面
 */
@EActivity
public abstract class BasePullListActivity extends BaseBackActivity {

    protected static final int pageSize = 20;
    @ViewById(R.id.list)
    protected PullListView pullListView;

    @AfterViews
    protected void initViews() {
        // Fails fast when the layout lacks a view with id list, since every later method
        // dereferences pullListView.
        if (pullListView == null) {
            throw new IllegalArgumentException("布局文件中缺少id为list的PullListView");
        }
        setupListView(pullListView.getListView());

        pullListView.setOnPullListener(new PullListView.OnPullListener() {
            @Override
            public void onRefresh(ListViewPlus listView) {
                onPullRefresh(listView);
            }

            @Override
            public void onLoadMore(ListViewPlus listView) {
                BasePullListActivity.this.onLoadMore(listView);
            }
        });
    }


    protected abstract void setupListView(ListViewPlus listView);

    protected abstract void onPullRefresh(ListViewPlus listView);

    protected abstract void onLoadMore(ListViewPlus listView);


    /**
     * Delegates to loadComplete on the pull view; subclasses call it when a refresh or load-more
     * request ends.
     */
    public void stopRefresh() {
        pullListView.loadComplete();
    }

    public ListViewPlus getListView() {
        return pullListView.getListView();
    }

    public PtrFrameLayout getRefreshView() {
        return pullListView.getRefreshView();
    }

    public LoadMoreListViewContainer getLoadMoreView() {
        return pullListView.getLoadMoreView();
    }

    public void setRefreshHeader(View view) {
        pullListView.setRefreshHeader(view);
    }

}
