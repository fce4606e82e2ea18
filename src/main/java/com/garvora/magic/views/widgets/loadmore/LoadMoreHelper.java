package com.garvora.magic.views.widgets.loadmore;

/**
 * The load-more side of a list container: it asks its handler for more items when the list
 * reaches its end, and waits for finishLoadMore before asking again.
 */
public interface LoadMoreHelper {
    void useDefaultFooter();

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreEnabled(boolean enabled);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setLoadMoreTextStyle(int textColor);

    void finishLoadMore();
}
