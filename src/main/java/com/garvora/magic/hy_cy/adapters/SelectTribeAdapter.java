/*
 * Lists the user's tribes as clickable rows: each row is a new CySelectTribeItemView made from the
 * parent's context, and binding passes it only the CyTribeListResult, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectTribeItemView;
import com.garvora.magic.hy_cy.models.CyTribeListResult;

/**
 * The user's tribes to choose from.
 */
public class SelectTribeAdapter extends ClickableListAdapter<CyTribeListResult, CySelectTribeItemView> {
    @Override
    protected CySelectTribeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySelectTribeItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySelectTribeItemView itemView, CyTribeListResult item, int position) {
        itemView.showTribe(item);
    }
}
