/*
 * Wraps a RecyclerView in a pull-to-refresh frame and a load-more container, and sends both
 * gestures to one OnPullListener. The constructors read optional padding attributes. Then
 * initViews installs a RefreshHeaderView as the header, sets the rule for when a pull may refresh,
 * wires load-more and pads the list. Adapters passed in are wrapped in a WrapperAdapter, and
 * getRealAdapter and getInnerAdapter unwrap them again. Once the listener's data work ends,
 * callers call refreshComplete, which ends both the load-more and the refresh state.
 */
package com.garvora.magic.mvp.views.widgets.pullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHandler;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHelper;
import com.garvora.magic.views.widgets.loadmore.LoadMoreRecyclerViewContainer;
import com.garvora.magic.views.widgets.pullview.core.ExStaggeredGridLayoutManager;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerUtils;
import com.garvora.magic.views.widgets.pullview.core.WrapperAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 描述：基于PtrFrameLayout 实现的下拉刷新
 */
public class PullRecyclerView extends BaseViewLinearLayout {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_more_container)
    LoadMoreRecyclerViewContainer mLoadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Pixel padding is applied to the RecyclerView, not to this layout. It stays 0 when the view
     * is built from code or when an attribute is absent.
     */
    private int paddingTop;
    private int paddingBottom;

    private int paddingEnd;
    private int paddingStart;

    /**
     * The listener is read only when a callback fires, so it may be set or replaced after
     * construction. While it is null, refresh and load-more callbacks are dropped.
     */
    private OnPullListener pullListener;

    @Override
    protected int getLayoutId() {
        return R.layout.view_pull_recyclerview;
    }

    public PullRecyclerView(Context context) {
        super(context);
        // initViews uses the bound child views, so the super constructor must already have
        // inflated and bound the layout from getLayoutId. This path reads no attributes, so the
        // list gets zero padding.
        initViews();
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are read before initViews because initViews applies the padding. Reading
        // them afterwards would leave the list unpadded.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable
                .PullRecyclerView);
        paddingTop = mTypedArray.getDimensionPixelOffset(R.styleable.PullRecyclerView_prv_padding_top, 0);
        paddingBottom = mTypedArray.getDimensionPixelOffset(R.styleable.PullRecyclerView_prv_padding_bottom, 0);
        paddingEnd = mTypedArray.getDimensionPixelOffset(R.styleable.PullRecyclerView_prv_padding_end, 0);
        paddingStart = mTypedArray.getDimensionPixelOffset(R.styleable.PullRecyclerView_prv_padding_start, 0);
        mTypedArray.recycle();

        initViews();
    }

    void initViews() {
        // The same view is both drawn as the header and registered as a UI handler, so its
        // animations follow the frame's pull state.
        final RefreshHeaderView refreshHeaderView = new RefreshHeaderView(getContext());
        mPtrFrameLayout.setHeaderView(refreshHeaderView);
        mPtrFrameLayout.addPtrUIHandler(refreshHeaderView);
        // 刷新时间
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // an empty list can always be refreshed
                boolean canRefresh = true;

                // With children present, refresh is allowed only when the first child sits at the
                // top padding and the first adapter position is showing.
                if (mRecyclerView.getChildCount() != 0) {
                    View firstView = mRecyclerView.getChildAt(0);
                    // A first child that is offset from the top padding, for example top 40 with
                    // padding 0, means the list is scrolled down, so refresh is refused.
                    if (!(firstView.getTop() == mRecyclerView.getPaddingTop())) {
                        canRefresh = false;
                    } else {
                        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int completeVisibility = ((LinearLayoutManager) layoutManager)
                                    .findFirstCompletelyVisibleItemPosition();
                            if (completeVisibility == 0) {
                                return true;
                            }
                            // A value of -1 means no item is fully visible, for example when one
                            // item is taller than the list. In that case, partial visibility of
                            // position 0 is enough.
                            if (completeVisibility == -1) {
                                int firstVisibility = ((LinearLayoutManager) layoutManager)
                                        .findFirstVisibleItemPosition();
                                return firstVisibility == 0;
                            }
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            // Each span reports its own first fully visible position. Position 0
                            // in any span allows refresh, and completeVisibility stays true only
                            // if every span reports -1.
                            int[] completePositions = ((StaggeredGridLayoutManager) layoutManager)
                                    .findFirstCompletelyVisibleItemPositions(null);
                            boolean completeVisibility = true;
                            for (int i = 0; i < completePositions.length; i++) {
                                if (completePositions[i] == 0) {
                                    return true;
                                }
                                if (completePositions[i] != -1) {
                                    completeVisibility = false;
                                }
                            }
                            // For example, complete positions {-1, -1} with first visible
                            // positions {0, 1} return true. Complete positions {3, -1} reach the
                            // false below without checking partial visibility.
                            if (completeVisibility) {
                                int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager)
                                        .findFirstVisibleItemPositions(null);
                                for (int i = 0; i < firstPositions.length; i++) {
                                    if (firstPositions[i] == 0) {
                                        return true;
                                    }
                                }
                            }
                        }
                        // Every case not returned above lands here, including other layout
                        // managers and a linear list whose first fully visible item is past 0.
                        canRefresh = false;
                    }
                }
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (pullListener != null) {
                    pullListener.onRefresh(mRecyclerView);
                }
            }
        });
        mLoadMoreContainer.useDefaultFooter();
        mLoadMoreContainer.setAutoLoadMore(true);
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreHelper loadMoreHelper) {
                if (pullListener != null) {
                    pullListener.onLoadMore(mRecyclerView);
                }
            }
        });
        // Relative padding puts paddingStart on the left in left-to-right layouts and on the right
        // in right-to-left layouts.
        ViewCompat.setPaddingRelative(mRecyclerView, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * Returns null when no adapter is set. Throws when an adapter was set directly on the
     * RecyclerView, for example through getRecyclerView, instead of through setAdapter.
     */
    public WrapperAdapter getRealAdapter() {
        if (mRecyclerView.getAdapter() == null) {
            return null;
        } else if (mRecyclerView.getAdapter() instanceof WrapperAdapter) {
            return (WrapperAdapter) mRecyclerView.getAdapter();
        } else {
            throw new IllegalStateException("Adapter 必须是HeaderAndFooterRecyclerViewAdapter");
        }
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return getRealAdapter() != null ? getRealAdapter().getWrappedAdapter() : null;
    }

    public void notifyDataChanged() {
        // An adapter must be set first, because getRealAdapter returns null without one.
        getRealAdapter().notifyDataSetChanged();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Only the span count and orientation are copied into a new ExStaggeredGridLayoutManager.
        // The instance passed in is never attached.
        if (layout instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            mRecyclerView.setLayoutManager(new ExStaggeredGridLayoutManager(
                    ((android.support.v7.widget.StaggeredGridLayoutManager) layout)
                            .getSpanCount(),
                    ((android.support.v7.widget.StaggeredGridLayoutManager) layout)
                            .getOrientation()));
        } else {
            mRecyclerView.setLayoutManager(layout);
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void setRefreshEnabled(boolean enabled) {
        mPtrFrameLayout.setEnabled(enabled);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void refreshComplete() {
        // Both states end in one call, so the caller does not need to know which gesture started
        // the fetch.
        mLoadMoreContainer.finishLoadMore();
        mPtrFrameLayout.refreshComplete();
    }

    public void setPullEnabled(boolean enabled) {
        // View-level enable on the whole frame, as setRefreshEnabled does.
        mPtrFrameLayout.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreContainer.setLoadMoreEnabled(enabled);
    }

    public void setHeaderView(View headerView) {
        PullRecyclerUtils.setHeaderView(mRecyclerView, headerView);
    }

    public void setFooterView(View footerView) {
        PullRecyclerUtils.setFooterView(mRecyclerView, footerView);
    }

    public void removeFooterView() {
        PullRecyclerUtils.removeFooterView(mRecyclerView);
    }

    public void removeHeaderView() {
        PullRecyclerUtils.removeHeaderView(mRecyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call wraps the adapter in a fresh WrapperAdapter, which getRealAdapter later
        // expects to find.
        mRecyclerView.setAdapter(new WrapperAdapter(adapter));
    }

    public PtrFrameLayout getRefreshView() {
        return mPtrFrameLayout;
    }

    public void setRefreshHeader(View headerView) {
        // Only the drawn header changes here. The RefreshHeaderView added in initViews stays
        // registered as a UI handler.
        mPtrFrameLayout.setHeaderView(headerView);
    }

    public void setOnPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPtrFrameLayout.setPullToRefresh(pullToRefresh);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void autoRefresh() {
        // Starts a refresh from code, which reaches onRefreshBegin and so the listener's
        // onRefresh.
        mPtrFrameLayout.autoRefresh();
    }

    /** The names some screens use for autoRefresh. */
    public void startRefresh() {
        autoRefresh();
    }

    public void refresh() {
        autoRefresh();
    }

    /** The name a screen uses for removeFooterView: the load-more footer shows again. */
    public void resetFooter() {
        removeFooterView();
    }

    public void setLoadMoreTextStyle(int color) {
        mLoadMoreContainer.setLoadMoreTextStyle(color);
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void scrollToPosition(int index) {
        if (mRecyclerView != null) {
            // The cast needs a LinearLayoutManager or a subclass of it. A staggered layout, or no
            // layout manager at all, fails here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // An offset of 0 aligns the item with the list's start edge.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Both callbacks receive the inner RecyclerView. A pull refresh stays active until
     * refreshComplete is called.
     */
    public interface OnPullListener {
        void onRefresh(RecyclerView view);

        void onLoadMore(RecyclerView view);
    }
}
