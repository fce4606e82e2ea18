package com.garvora.magic.hy_cy.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyUserZoneFeedItemView;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Every feed row uses CyUserZoneFeedItemView regardless of layout type or forwarding, unlike
 * FeedAdapter; items must be CyHomeRdFeed.
 */
public class UserZoneFeedAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View view, Object item, int position) {
        CyUserZoneFeedItemView itemView = (CyUserZoneFeedItemView) view;
        CyHomeRdFeed feed = (CyHomeRdFeed) item;
        bindItemView(itemView, feed, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * viewType is ignored since only one row kind exists.
     */
    protected CyUserZoneFeedItemView createItemView(ViewGroup parent, int viewType) {
        return new CyUserZoneFeedItemView(parent.getContext());
    }

    protected void bindItemView(CyUserZoneFeedItemView itemView, CyHomeRdFeed item, int position) {
        itemView.bindFeed(item);
    }
}
