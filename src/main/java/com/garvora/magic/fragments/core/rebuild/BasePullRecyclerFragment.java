package com.garvora.magic.fragments.core.rebuild;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;

/**
 * Base of the pull-to-refresh list screens. The layout holds a PullRecyclerView with id
 * pull_recycler_view, bound by BasePullRecyclerFragment$$ViewBinder before initViews runs.
 */
public abstract class BasePullRecyclerFragment extends BaseFragment {

    protected PullRecyclerView pullRecyclerView;

    @Override
    protected void initViews() {
        // The pull listener is set before the subclass hook, so a refresh started there is
        // delivered.
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView view) {
                BasePullRecyclerFragment.this.onRefresh(view);
            }

            @Override
            public void onLoadMore(RecyclerView view) {
                BasePullRecyclerFragment.this.onLoadMore(view);
            }
        });
        initView(pullRecyclerView);
    }

    public PullRecyclerView getPullRecyclerView() {
        return pullRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return pullRecyclerView == null ? null : pullRecyclerView.getRecyclerView();
    }

    /**
     * Hides the loading dialog and ends a running pull refresh or load-more.
     */
    protected void finishLoading() {
        hideLoading();
        if (pullRecyclerView != null) {
            pullRecyclerView.refreshComplete();
        }
    }

    /**
     * Redraws the rows, for example to move the playing mark after the current track changed.
     */
    protected void refreshPlayState() {
        if (pullRecyclerView != null && pullRecyclerView.getRealAdapter() != null) {
            pullRecyclerView.notifyDataChanged();
        }
    }

    /**
     * Shows or hides the empty tip (a CommEmptyView with id viewEmpty in the layout) with the
     * given text.
     */
    protected void showEmptyView(boolean show, @StringRes int resId) {
        View view = rootView == null ? null : rootView.findViewById(R.id.viewEmpty);
        if (view instanceof CommEmptyView) {
            ((CommEmptyView) view).show(show, resId);
        }
    }

    protected abstract void initView(PullRecyclerView pullRecyclerView);

    protected abstract void onRefresh(RecyclerView recyclerView);

    protected abstract void onLoadMore(RecyclerView recyclerView);
}
