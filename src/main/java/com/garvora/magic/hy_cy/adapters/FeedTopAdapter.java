/*
 * Builds one CyFeedTopItemView per pinned feed and fills it through bindTop. viewType is ignored,
 * so every row uses the same kind of view.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedTopItemView;
import com.garvora.magic.hy_cy.models.CyFeedTop;

/**
 * Pinned feeds at the top of a feed list.
 */
public class FeedTopAdapter extends ClickableListAdapter<CyFeedTop, CyFeedTopItemView> {
    @Override
    protected CyFeedTopItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyFeedTopItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyFeedTopItemView itemView, CyFeedTop item, int position) {
        // position is not used; each row depends only on its item.
        itemView.bindTop(item);
    }
}
