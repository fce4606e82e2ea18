/*
 * Base class for screens built around a PullListView with the id list. After views are bound, it
 * fails fast if that view is missing, hands the inner ListViewPlus to onListReady, and then routes
 * pull-to-refresh and load-more gestures to the subclass's abstract onRefresh and onLoadMore. The
 * other accessors expose the wrapped list, the refresh layout and the load-more container.
 */
package com.garvora.magic.fragments.core;

import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.ListViewPlus;
import com.garvora.magic.views.widgets.loadmore.LoadMoreListViewContainer;
import com.garvora.magic.views.widgets.pullview.PullListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class BasePullListFragment extends BaseFragment {
    protected static final int PAGE_SIZE = 20;

    @ViewById(R.id.list)
    protected PullListView pullListView;

    @AfterViews
    protected void setupListView() {
        if (pullListView == null) {
            throw new IllegalArgumentException("布局文件中缺少id为list的PullListView");
        }
        ListViewPlus listView = pullListView.getListView();

        // This runs before the pull listener is attached, so subclasses configure the list before
        // any refresh or load-more callback is wired.
        onListReady(listView);

        pullListView.setOnPullListener(new PullListView.OnPullListener() {
            @Override
            public void onRefresh(ListViewPlus listViewPlus) {
                BasePullListFragment.this.onRefresh(listViewPlus);
            }

            @Override
            public void onLoadMore(ListViewPlus listViewPlus) {
                BasePullListFragment.this.onLoadMore(listViewPlus);
            }
        });
    }

    /**
     * Only calls loadComplete on the pull view; it starts no reload of its own.
     */
    public void refresh(){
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

    /**
     * Installs the given view as the pull view's refresh header.
     */
    public void dispatchViewCreated(View view) {
        pullListView.setRefreshHeader(view);
    }

    protected abstract void onListReady(ListViewPlus listView);

    protected abstract void onRefresh(ListViewPlus listViewPlus);

    protected abstract void onLoadMore(ListViewPlus listViewPlus);
}
