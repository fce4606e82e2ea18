/*
 * Read-only vote-option list adapter. Each CyVoteItemInfo is shown in a CyVoteShowItemView and
 * bound through its bindData.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyVoteShowItemView;
import com.garvora.magic.hy_cy.models.CyVoteItemInfo;

public class VoteShowAdapter extends ClickableListAdapter<CyVoteItemInfo, CyVoteShowItemView> {
    @Override
    protected void onBindItem(CyVoteShowItemView itemView, CyVoteItemInfo itemInfo, int position) {
        bindItemView(itemView, itemInfo, position);
    }

    @Override
    protected CyVoteShowItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyVoteShowItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same view class.
        return new CyVoteShowItemView(parent.getContext());
    }

    protected void bindItemView(CyVoteShowItemView itemView, CyVoteItemInfo item, int position) {
        // Only the option is passed. Unlike the edit adapter, no position or delete listener is
        // given to the view.
        itemView.bindData(item);
    }
}
