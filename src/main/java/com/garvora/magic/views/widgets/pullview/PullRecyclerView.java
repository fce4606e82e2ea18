/*
 * Puts a RecyclerView inside a pull-to-refresh frame and a load-more container, and reports both
 * gestures to one OnPullListener. The constructor reads four padding attributes; init runs once
 * the views are bound, wires up the frame and the container, and then applies that padding to the
 * list. setAdapter wraps the given adapter in a PullRecyclerAdapter, which getRealAdapter requires
 * and getInnerAdapter unwraps. Staggered layout managers are replaced by an
 * ExStaggeredGridLayoutManager, and loadComplete ends whichever gesture is running.
 */
package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHelper;
import com.garvora.magic.views.widgets.loadmore.LoadMoreHandler;
import com.garvora.magic.views.widgets.loadmore.LoadMoreRecyclerViewContainer;
import com.garvora.magic.views.widgets.pullview.core.ExStaggeredGridLayoutManager;
import com.garvora.magic.views.widgets.pullview.core.HeaderAttacher;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A RecyclerView with pull down refresh and automatic load more.
 * <p/>
 * This view uses the XML resource file R.layout.view_pull_recyclerview.
 * <p/>
 * You can set the RecyclerView Adapter using the method <code>setAdapter()</code> just like using the method <code>setAdapter()</code> of
 * RecyclerView, and you can use the pull down refresh or the loadmore.
 * <p/>
 * The method <code>setHeaderView()</code> can set a header view to the RecyclerView, so that you can display it in the RecyclerView.
 */
@EViewGroup(R.layout.view_pull_recyclerview)
public class PullRecyclerView extends LinearLayout {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @ViewById(R.id.ptr_frame)
    PtrFrameLayout refreshView;

    @ViewById(R.id.load_more_container)
    LoadMoreRecyclerViewContainer loadMoreView;

    private OnPullListener onPullListener;

    /**
     * Relative paddings read from XML and held until init can apply them to recyclerView, which
     * does not exist yet in the constructor.
     */
    private int paddingTop;
    private int paddingBottom;
    private int paddingEnd;
    private int paddingStart;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the attributes by styleable index; any one missing from the XML gives 0 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullRecyclerView);
        paddingTop = typedArray.getDimensionPixelOffset(0, 0);
        paddingBottom = typedArray.getDimensionPixelOffset(3, 0);
        paddingEnd = typedArray.getDimensionPixelOffset(2, 0);
        paddingStart = typedArray.getDimensionPixelOffset(1, 0);
        typedArray.recycle();
    }

    @AfterViews
    void init() {
        RefreshHeaderView refreshHeaderView = RefreshHeaderView_.build(getContext());
        refreshView.setHeaderView(refreshHeaderView);
        refreshView.addPtrUIHandler(refreshHeaderView);
        // Minimum time in the refreshing state: 600 ms here, against 1000 ms in the list and grid
        // versions.
        refreshView.setLoadingMinTime(600);
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull when the list is empty, or when the first child sits at top 0 and
                // item 0 is shown. Example: a LinearLayoutManager with item 0 fully visible gives
                // pos 0 and true, while item 5 as the first fully visible item gives pos 5 and
                // false.
                boolean result = false;
                if (recyclerView.getChildCount() == 0) {
                    result = true;
                } else if (recyclerView.getChildAt(0).getTop() == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Covers GridLayoutManager too, since it extends LinearLayoutManager. A
                        // result of -1 means no item is fully visible, as when one item is taller
                        // than the list.
                        int pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        if (pos == 0) {
                            result = true;
                        } else if (pos == -1) {  // no item fully visible, check the partially visible one
                            int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            if (firstVisible == 0) {
                                return true;
                            }
                        }
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // all stays true only while every span reports -1. There is one first
                        // position per span: [4, 0] gives true at once, [3, 5] gives false, and
                        // [-1, -1] leads to the second lookup below.
                        boolean all = true;
                        int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                        for (int i = 0; i < positions.length; i++) {
                            if (positions[i] == 0) {
                                result = true;
                                break;
                            }
                            if (positions[i] != -1) {
                                all = false;
                            }
                        }
                        if (!result && all) {
                            // Queries the first visible positions again and returns true if any
                            // span reports 0.
                            positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                            for (int i = 0; i < positions.length; i++) {
                                if (positions[i] == 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return result;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                if (onPullListener != null) {
                    onPullListener.onRefresh(recyclerView);
                }
            }

        });
        loadMoreView.useDefaultFooter();
        loadMoreView.setAutoLoadMore(true);
        loadMoreView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreHelper loadMoreContainer) {
                if (onPullListener != null) {
                    onPullListener.onLoadMore(recyclerView);
                }
            }
        });
        // Applied last, once the views are bound, using the values the constructor read.
        ViewCompat.setPaddingRelative(recyclerView, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * Returns null when no adapter is set. Throws when an adapter was set straight on
     * getRecyclerView() instead of through setAdapter, since only setAdapter wraps it.
     */
    public PullRecyclerAdapter getRealAdapter() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return null;
        if (!(adapter instanceof PullRecyclerAdapter)) {
            throw new IllegalStateException("Adapter 必须是HeaderAndFooterRecyclerViewAdapter");
        }
        return (PullRecyclerAdapter) recyclerView.getAdapter();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        // Calls getRealAdapter twice, so it throws for the same foreign adapter; otherwise it
        // returns the caller's own adapter from inside the wrapper.
        return getRealAdapter() != null ? getRealAdapter().getInnerAdapter() : null;
    }

    public void notifyAdapterChanged() {
        // Needs an adapter set first: with none, getRealAdapter returns null and this throws a
        // NullPointerException. It notifies the wrapper, not the inner adapter.
        getRealAdapter().notifyDataSetChanged();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Only span count and orientation are copied into the new ExStaggeredGridLayoutManager.
        // The instance passed in is never attached, so its other settings, such as the gap
        // strategy, and any later changes to it have no effect.
        if (layout instanceof StaggeredGridLayoutManager) {
            recyclerView.setLayoutManager(new ExStaggeredGridLayoutManager(((StaggeredGridLayoutManager) layout).getSpanCount(),
                    ((StaggeredGridLayoutManager) layout).getOrientation()));
        } else {
            recyclerView.setLayoutManager(layout);
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setRefreshTriggerEnabled(boolean enabled) {
        // Passes the flag to disableWhenHorizontalMove(), which init calls with true.
        refreshView.disableWhenHorizontalMove(enabled);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void loadComplete() {
        // Ends load-more before refresh; call it after either listener callback has finished its
        // work.
        loadMoreView.loadMoreFinish();
        refreshView.refreshComplete();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshView.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreView.setLoadMoreEnabled(enabled);
    }

    public interface OnPullListener {
        void onRefresh(RecyclerView recyclerView);

        void onLoadMore(RecyclerView recyclerView);
    }

    // 给RecyclerView设置HeaderView
    public void setHeaderView(View headerView) {
        HeaderAttacher.setHeaderView(recyclerView, headerView);
    }

    public void removeHeaderView() {
        HeaderAttacher.removeHeaderView(recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Every adapter is wrapped, so getAdapter() on the inner list returns the wrapper, not
        // this argument.
        recyclerView.setAdapter(new PullRecyclerAdapter(adapter));
    }

    public PtrFrameLayout getRefreshView() {
        return refreshView;
    }

    /**
     * Changes only the shown header; the RefreshHeaderView from init stays registered and keeps
     * getting pull callbacks.
     */
    public void setRefreshHeader(View view) {
        refreshView.setHeaderView(view);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }


    public void setPullToRefresh(boolean pullToRefresh) {
        this.refreshView.setPullToRefresh(pullToRefresh);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Starts a refresh from code, which reaches onRefresh through onRefreshBegin.
     */
    public void autoRefresh() {
        refreshView.autoRefresh();
    }

    public void setLoadMoreTextStyle(int textColor) {
        loadMoreView.setLoadMoreTextStyle(textColor);
    }

    public void scrollToTop() {
        // recyclerView is null until the views are bound, so this does nothing before then.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
