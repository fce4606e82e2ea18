/*
 * Feed list adapter with a single row type. Every CyHomeRdFeed is shown in a
 * CyFeedCommAnLiItemView and bound through that view's bindFeed.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommAnLiItemView;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

public class FeedAnLiAdapter extends ClickableListAdapter<CyHomeRdFeed, CyFeedCommAnLiItemView> {
    @Override
    protected void onBindItem(CyFeedCommAnLiItemView itemView, CyHomeRdFeed feed, int position) {
        bindItemView(itemView, feed, position);
    }

    @Override
    protected CyFeedCommAnLiItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyFeedCommAnLiItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same view class whatever getItemViewType
        // returns.
        return new CyFeedCommAnLiItemView(parent.getContext());
    }

    protected void bindItemView(CyFeedCommAnLiItemView itemView, CyHomeRdFeed feed, int position) {
        // Only the feed is passed. Position is not used in binding.
        itemView.bindFeed(feed);
    }
}
