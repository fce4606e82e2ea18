/*
 * Base class for pull-to-refresh recycler screens with a NavBar whose opacity follows scrolling.
 * When the recycler view is ready it hides the nav title and attaches a scroll listener. Each
 * scroll event recomputes the nav bar and title alpha from the first visible item. If setNavViews
 * supplied a header and a title view, it also fades the title view based on the header's offset.
 * The alpha fields keep their values between scroll events, so an unchanged positive alpha is not
 * applied again.
 */
package com.garvora.magic.fragments.core;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.adapters.viewholder.HeaderViewHolder;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

/**
 * 支持NavBar的基类
 * 布局中需包含navBar和recyclerView
 */
public abstract class BaseNavRecyclerFragment extends BasePullRecyclerFragment {
    private LinearLayoutManager layoutManager;

    private View headerView;
    private View titleView;

    /**
     * scrollRange is the header scroll distance, in pixels, over which the title view fades from 0
     * to 1; lastAlpha holds the last value applied.
     */
    float scrollAlpha = 0;
    float scrollRange = 300;
    float lastAlpha = 0;

    @Override
    protected void onRecyclerViewReady(PullRecyclerView pullRecyclerView) {
        if (getNavBar() != null) {
            // The title starts fully transparent and becomes visible only as scroll updates raise
            // its alpha.
            getNavBar().setTitleAlpha(0);
        }
        if (pullRecyclerView.getRecyclerView() != null) {
            //默认在滾动时透明度响应
            pullRecyclerView.getRecyclerView().addOnScrollListener(createScrollListener());
        }
    }


    public void updateNavAlpha() {
        if (getRecyclerView() != null && getNavBar() != null) {
            // The layout manager is cached on first use and cast to LinearLayoutManager, so the
            // recycler view must use a linear layout.
            if (layoutManager == null) layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
            View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            if (!(firstView instanceof HeaderViewHolder)) {
                //没有控制权留给头部ViewHolder，那么导航栏就是正常颜色
                getNavBar().setNavAlpha(255);
                getNavBar().setTitleAlpha(255);
            } else {
                int scroll = firstView == null ? 0 : firstView.getTop() - getRecyclerView().getPaddingTop();
                // The fade distance is the header height plus small spacing. For example, with a
                // total of 200 px and the first item's top 100 px above the padding, scroll is
                // -100, percent is 0.5 and alpha is 127.
                int totalHeight = getResources().getDimensionPixelOffset(R.dimen.nav_head_height) + getResources().getDimensionPixelOffset(R.dimen.spacing_small);
                //按头部滚动距离计算透明度比例，限制在0~1之间
                float percent = Math.max(0, Math.min(1, ((float) -scroll) / totalHeight));
                int alpha = (int) (percent * 255);
                getNavBar().setNavAlpha(alpha);
                getNavBar().setTitleAlpha(alpha);
            }
        }
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateNavAlpha();
                updateHeaderAlpha();
            }
        };
    }

    protected void setNavViews(View headerView, View titleView) {
        this.headerView = headerView;
        this.titleView = titleView;
    }

    private void updateHeaderAlpha() {
        if (headerView != null && titleView != null) {
            // Example: a header top of -150 px gives 150 / 300 = 0.5. A header scrolled more than
            // 300 px is clamped to 1.
            scrollAlpha = -headerView.getTop() / scrollRange;
            if (scrollAlpha > 1.0f) {
                scrollAlpha = 1.0f;
            }
            // The setAlpha call is skipped only when the value is positive and equal to the last
            // one applied, so a value of zero is always written.
            if (!(scrollAlpha > 0 && lastAlpha == scrollAlpha)) {
                titleView.setAlpha(scrollAlpha);// titlebar的透明度
                lastAlpha = scrollAlpha;
            }
        }
    }
}
