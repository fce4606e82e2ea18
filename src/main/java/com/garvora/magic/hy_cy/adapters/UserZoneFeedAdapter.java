/*
 * User-zone feed adapter with a single row type. Each CyHomeRdFeed is shown in a
 * CyUserZoneFeedItemView and bound through its bindFeed.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyUserZoneFeedItemView;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

public class UserZoneFeedAdapter extends ClickableListAdapter<CyHomeRdFeed, CyUserZoneFeedItemView> {
    @Override
    protected void onBindItem(CyUserZoneFeedItemView itemView, CyHomeRdFeed feed, int position) {
        bindItemView(itemView, feed, position);
    }

    @Override
    protected CyUserZoneFeedItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyUserZoneFeedItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so feeds of every layout type share this one view class.
        return new CyUserZoneFeedItemView(parent.getContext());
    }

    protected void bindItemView(CyUserZoneFeedItemView itemView, CyHomeRdFeed item, int position) {
        // Only the feed is passed. Position is not used.
        itemView.bindFeed(item);
    }
}
