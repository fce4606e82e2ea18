/*
 * Horizontal list adapter for tribes. Each CyTribeInfoBase is shown in a
 * CyTribeRdHorizontalItemView and bound through its bindItem, with one view class for all rows.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdHorizontalItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

public class TribeHorizontalAdapter extends ClickableListAdapter<CyTribeInfoBase, CyTribeRdHorizontalItemView> {
    @Override
    protected void onBindItem(CyTribeRdHorizontalItemView itemView, CyTribeInfoBase tribe, int position) {
        bindItemView(itemView, tribe, position);
    }

    @Override
    protected CyTribeRdHorizontalItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyTribeRdHorizontalItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same view class.
        return new CyTribeRdHorizontalItemView(parent.getContext());
    }

    protected void bindItemView(CyTribeRdHorizontalItemView itemView, CyTribeInfoBase item, int position) {
        // Only the tribe is passed to the view. Position plays no part in binding.
        itemView.bindItem(item);
    }
}
