package com.garvora.magic.views.widgets.loadmore;

/**
 * Called by a load-more container when its list has been scrolled to the last item.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreHelper loadMoreHelper);
}
