/*
 * Base activity for RecyclerView screens built on a PullRecyclerView with id pull_recycler_view.
 * After view injection it checks that the view exists, forwards refresh and load-more gestures to
 * abstract hooks, then hands the view to setupRecyclerView. Adapter accessors go through the
 * wrapping PullRecyclerAdapter, which holds the subclass's own adapter.
 */
package com.garvora.magic.activities;

import android.support.v7.widget.RecyclerView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BasePullRecycleActivity extends BaseBackActivity {
    protected static final int pageSize = 20;

    @ViewById(R.id.pull_recycler_view)
    protected PullRecyclerView pullRecyclerView;

    @AfterViews
    protected void initViews() {
        if (pullRecyclerView == null) {
            throw new IllegalArgumentException("布局文件中缺少id为pull_recycler_view的PullRecyclerView");
        }
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                BasePullRecycleActivity.this.onPullRefresh(recyclerView);
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                BasePullRecycleActivity.this.onLoadMore(recyclerView);
            }
        });

        // Called after the pull listener is registered, so the subclass receives a view whose
        // gestures are already routed to the hooks.
        setupRecyclerView(pullRecyclerView);
    }

    protected abstract void setupRecyclerView(PullRecyclerView pullRecyclerView);

    protected abstract void onPullRefresh(RecyclerView recyclerView);

    protected abstract void onLoadMore(RecyclerView recyclerView);

    public void setPullToRefreshEnabled(boolean enable) {
        pullRecyclerView.setPullToRefresh(enable);
    }

    public void stopRefresh() {
        pullRecyclerView.loadComplete();
    }

    public RecyclerView getRecyclerView() {
        return pullRecyclerView.getRecyclerView();
    }

    public PullRecyclerAdapter getAdapterWrapper() {
        return pullRecyclerView.getRealAdapter();
    }

    /**
     * Returns the subclass's own adapter, unwrapped, and throws IllegalStateException if no
     * adapter has been set yet.
     */
    public RecyclerView.Adapter getAdapter() {
        if (getAdapterWrapper() == null) {
            throw new IllegalStateException("还没设置adapter");
        }
        return getAdapterWrapper().getWrappedAdapter();
    }

    /**
     * Both notify methods act on the wrapper rather than the inner adapter and do nothing before
     * an adapter is set.
     */
    public void notifyDataChanged() {
        if (getAdapterWrapper() != null) {
            getAdapterWrapper().notifyDataSetChanged();
        }
    }

    public void notifyItemRemovedAt(int position) {
        if (getAdapterWrapper() != null) {
            getAdapterWrapper().notifyItemRemoved(position);
        }
    }
}
