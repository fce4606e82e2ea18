/*
 * Lists tribes found by a search as clickable rows: each row is a new CySearchTribeItemView made
 * from the parent's context, and binding passes it only the CyTribeInfoBase, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySearchTribeItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

/**
 * Tribes found by a search.
 */
public class SearchTribeAdapter extends ClickableListAdapter<CyTribeInfoBase, CySearchTribeItemView> {
    @Override
    protected CySearchTribeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySearchTribeItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySearchTribeItemView itemView, CyTribeInfoBase item, int position) {
        itemView.showTribe(item);
    }
}
