/*
 * User-tribe list adapter. Each CySimpleUserTribeResult is bound into a CyTribeUserItemView
 * together with one flag derived from the adapter-wide selectedCount.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserItemView;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;

public class TribeUserAdapter extends ClickableListAdapter<CySimpleUserTribeResult, CyTribeUserItemView> {
    private int selectedCount;

    @Override
    protected void onBindItem(CyTribeUserItemView itemView, CySimpleUserTribeResult result, int position) {
        bindItemView(itemView, result, position);
    }

    @Override
    protected CyTribeUserItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyTribeUserItemView createItemView(ViewGroup parent, int viewType) {
        return new CyTribeUserItemView(parent.getContext());
    }

    protected void bindItemView(CyTribeUserItemView itemView, CySimpleUserTribeResult item, int position) {
        // The flag is the same for every row. For example, selectedCount 3 gives true everywhere,
        // while 0 or a negative value gives false.
        itemView.bindData(item, selectedCount > 0);
    }

    public void setSelectedCount(int selectedCount) {
        // Only stores the count. Rows already bound keep their old flag until they are bound
        // again.
        this.selectedCount = selectedCount;
    }
}
