/*
 * Base class for screens built around a PullRecyclerView with the id pull_recycler_view. Once
 * views are bound it requires that view and forwards its refresh and load-more gestures to the
 * abstract onRefresh and onLoadMore. Only then does it call onRecyclerViewReady so subclasses can
 * finish their setup. The adapter helpers work through a PullRecyclerAdapter, which wraps the
 * subclass's own adapter.
 */
package com.garvora.magic.fragments.core;

import android.support.v7.widget.RecyclerView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class BasePullRecyclerFragment extends BaseFragment {
    protected static final int PAGE_SIZE = 20;

    @ViewById(R.id.pull_recycler_view)
    protected PullRecyclerView pullRecyclerView;

    @AfterViews
    protected void setupRecyclerView() {
        if (pullRecyclerView == null) {
            throw new IllegalArgumentException("布局文件中缺少id为pull_recycler_view的PullRecyclerView");
        }
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                BasePullRecyclerFragment.this.onRefresh(recyclerView);
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                BasePullRecyclerFragment.this.onLoadMore(recyclerView);
            }
        });


        // Called last so subclasses see a fully wired pull view; BaseNavRecyclerFragment uses this
        // hook to add its scroll listener.
        onRecyclerViewReady(pullRecyclerView);
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        pullRecyclerView.setPullToRefresh(pullToRefresh);
    }

    protected void stopRefresh() {
        pullRecyclerView.getRefreshView().refreshComplete();
    }

    public void stopLoadMore() {
        pullRecyclerView.loadComplete();
    }

    public RecyclerView getRecyclerView() {
        // Unlike the other accessors, this one returns null instead of dereferencing a missing
        // view, so it can be called before views are bound.
        return pullRecyclerView == null ? null : pullRecyclerView.getRecyclerView();
    }

    public PullRecyclerAdapter getPullAdapter() {
        return pullRecyclerView.getRealAdapter();
    }

    /**
     * Unwraps the subclass's own adapter from the pull adapter. Throws IllegalStateException when
     * no adapter has been set yet.
     */
    public RecyclerView.Adapter getAdapter() {
        if (getPullAdapter() == null) throw new IllegalStateException("还没设置adapter");
        return getPullAdapter().getWrappedAdapter();
    }

    public void notifyDataChanged() {
        // Does nothing silently when no adapter is set, unlike getAdapter.
        if (getPullAdapter() != null) getPullAdapter().notifyDataSetChanged();
    }

    public void notifyItemRemoved2(int realPosition) {
        // The position goes unchanged to the pull adapter, not to the wrapped adapter.
        if (getPullAdapter() != null) getPullAdapter().notifyItemRemoved(realPosition);
    }

    protected abstract void onRefresh(RecyclerView recyclerView);

    protected abstract void onRecyclerViewReady(PullRecyclerView pullRecyclerView);

    protected abstract void onLoadMore(RecyclerView recyclerView);
}
