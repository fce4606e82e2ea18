/*
 * Horizontal user list adapter. Each CySimpleUserBase is bound into a
 * CyTribeUserHorizontalItemView with a flag that, when firstOnly is set, marks only the first row.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserHorizontalItemView;
import com.garvora.magic.hy_cy.models.CySimpleUserBase;

public class UserHorizontalAdapter extends ClickableListAdapter<CySimpleUserBase, CyTribeUserHorizontalItemView> {
    /**
     * Read at bind time, together with the row position.
     */
    private boolean firstOnly;

    @Override
    protected void onBindItem(CyTribeUserHorizontalItemView itemView, CySimpleUserBase user, int position) {
        bindItemView(itemView, user, position);
    }

    @Override
    protected CyTribeUserHorizontalItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected CyTribeUserHorizontalItemView createItemView(ViewGroup parent, int viewType) {
        return new CyTribeUserHorizontalItemView(parent.getContext());
    }

    protected void bindItemView(CyTribeUserHorizontalItemView itemView, CySimpleUserBase item, int position) {
        // With firstOnly true, position 0 gets true and positions 1, 2 and so on get false. With
        // firstOnly false, every row gets false.
        itemView.bindUser(item, firstOnly && position == 0);
    }

    public void setFirstOnly(boolean firstOnly) {
        // Takes effect only for rows bound after the call.
        this.firstOnly = firstOnly;
    }
}
