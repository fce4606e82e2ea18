package com.garvora.magic.views.widgets.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container holding a scrolling list (its first child) and a footer below it. When
 * the list is scrolled to its last item, the footer shows and the handler is asked for more;
 * no further request is made until finishLoadMore. Subclasses watch their kind of list.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    private LoadMoreHandler loadMoreHandler;
    private TextView footerView;
    private boolean autoLoadMore = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private View contentView;

    public LoadMoreContainerBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Returns true if the given child is the list this container watches. */
    protected abstract boolean isContentView(View view);

    /** Starts watching the list, calling {@link #onReachEnd()} when its last item shows. */
    protected abstract void attachToContent(View content);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && child != footerView && isContentView(child)) {
            findContent();
        }
    }

    private void findContent() {
        if (contentView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContentView(child)) {
                contentView = child;
                // The list takes the room that the footer leaves.
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                child.setLayoutParams(lp);
                attachToContent(child);
                return;
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void useDefaultFooter() {
        if (footerView != null) {
            return;
        }
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setText("正在加载...");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled && footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void setLoadMoreTextStyle(int textColor) {
        if (footerView != null) {
            footerView.setTextColor(textColor);
        }
    }

    /** Called by subclasses when the last item of the list has come into view. */
    protected void onReachEnd() {
        if (autoLoadMore) {
            tryLoadMore();
        } else if (loadMoreEnabled && !loading && footerView != null) {
            // Without auto load the footer waits for a click.
            footerView.setText("点击加载更多");
            footerView.setVisibility(VISIBLE);
        }
    }

    private void tryLoadMore() {
        if (!loadMoreEnabled || loading || loadMoreHandler == null) {
            return;
        }
        loading = true;
        if (footerView != null) {
            footerView.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
        }
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public void loadMoreFinish() {
        finishLoadMore();
    }
}
