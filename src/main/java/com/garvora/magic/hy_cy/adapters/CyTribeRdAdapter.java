package com.garvora.magic.hy_cy.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeRdItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

/**
 * Binds tribe rows; subclasses change creation or binding through the two protected hooks.
 */
public class CyTribeRdAdapter extends ClickableListAdapter{

    @Override
    protected void onBindItem(View view, Object dataItem, int position) {
        // Both casts throw ClassCastException if the list holds other item or view types.
        CyTribeRdItemView itemView = (CyTribeRdItemView) view;
        CyTribeInfoBase tribeInfoBase=(CyTribeInfoBase) dataItem;

        bindRdItem(itemView, tribeInfoBase, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int typeId) {
        return createRdItemView(viewGroup,typeId);
    }

    /**
     * typeId is ignored, so every type gets the same view.
     */
    protected CyTribeRdItemView createRdItemView(ViewGroup viewGroup, int typeId){
        return new CyTribeRdItemView(viewGroup.getContext());
    }

    protected void bindRdItem(CyTribeRdItemView itemView,CyTribeInfoBase tribeInfoBase,int position){
        itemView.bindItem(tribeInfoBase);
    }
}
