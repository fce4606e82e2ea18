/*
 * Editable vote-option list adapter. Each CyVoteItemInfo is bound into a CyVoteEditItemView with
 * its position, and the adapter's shared delete listener is attached to every row at bind time.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyVoteEditItemView;
import com.garvora.magic.hy_cy.listener.IndexListener;
import com.garvora.magic.hy_cy.models.CyVoteItemInfo;

public class VoteEditAdapter extends ClickableListAdapter<CyVoteItemInfo, CyVoteEditItemView> {
    /**
     * Null until setDelListener is called, so rows bound before then get a null listener.
     */
    private IndexListener delListener;

    @Override
    protected void onBindItem(CyVoteEditItemView itemView, CyVoteItemInfo itemInfo, int position) {
        bindItemView(itemView, itemInfo, position);
    }

    @Override
    protected CyVoteEditItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyVoteEditItemView createItemView(ViewGroup parent, int viewType) {
        return new CyVoteEditItemView(parent.getContext());
    }

    protected void bindItemView(CyVoteEditItemView itemView, CyVoteItemInfo item, int position) {
        // The position is passed so the view knows which index the option holds.
        itemView.bindData(item, position);
        // Set on every bind, so a recycled view always carries the current listener and a view
        // bound before setDelListener receives it at its next bind.
        itemView.setOnDelListener(delListener);
    }

    public void setDelListener(IndexListener delListener) {
        this.delListener = delListener;
    }
}
