/*
 * Supplies list rows for tribe entries: every row is a CyTribeRdItemView built from the parent's
 * context, and each CyTribeInfoBase is handed to that view to render itself.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

public class CyTribeRdAdapter extends ClickableListAdapter<CyTribeInfoBase, CyTribeRdItemView> {

    @Override
    protected void onBindItem(CyTribeRdItemView itemView, CyTribeInfoBase tribeInfoBase, int position) {
        bindRdItem(itemView, tribeInfoBase, position);
    }

    @Override
    protected CyTribeRdItemView onCreateItemView(ViewGroup viewGroup, int typeId) {
        return createRdItemView(viewGroup,typeId);
    }

    /**
     * The typeId is ignored, so every view type gets the same row view. Subclasses can override
     * this hook, or bindRdItem, to change that.
     */
    protected CyTribeRdItemView createRdItemView(ViewGroup viewGroup, int typeId){
        return new CyTribeRdItemView(viewGroup.getContext());
    }

    protected void bindRdItem(CyTribeRdItemView itemView,CyTribeInfoBase tribeInfoBase,int position){
        itemView.bindItem(tribeInfoBase);
    }
}
