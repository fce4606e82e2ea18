/*
 * User-zone tribe adapter with a single row type. Each CyTribeInfoBase is shown in a
 * CyUserZoneTribeItemView and bound through its bindTribe.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyUserZoneTribeItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

public class UserZoneTribeAdapter extends ClickableListAdapter<CyTribeInfoBase, CyUserZoneTribeItemView> {
    @Override
    protected void onBindItem(CyUserZoneTribeItemView itemView, CyTribeInfoBase tribe, int position) {
        bindItemView(itemView, tribe, position);
    }

    @Override
    protected CyUserZoneTribeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyUserZoneTribeItemView createItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same view class.
        return new CyUserZoneTribeItemView(parent.getContext());
    }

    protected void bindItemView(CyUserZoneTribeItemView itemView, CyTribeInfoBase item, int position) {
        // Only the tribe is passed. Position plays no part in binding.
        itemView.bindTribe(item);
    }
}
