package com.garvora.magic.views.widgets.loadmore;

/**
 * The older name of {@link LoadMoreHelper}; loadMoreFinish is finishLoadMore.
 */
public interface LoadMoreContainer extends LoadMoreHelper {
    void loadMoreFinish();
}
