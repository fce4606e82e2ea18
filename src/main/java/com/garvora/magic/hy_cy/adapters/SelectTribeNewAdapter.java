/*
 * Lists tribes for a single choice, one new CySelectTribeNewItemView per row, checking the row
 * whose index equals selectedPosition; the index can be read back to find the chosen tribe.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectTribeNewItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

/**
 * Tribes to choose one from; the chosen row is checked.
 */
public class SelectTribeNewAdapter extends ClickableListAdapter<CyTribeInfoBase, CySelectTribeNewItemView> {
    /**
     * -1 selects nothing.
     */
    private int selectedPosition = -1;

    @Override
    protected CySelectTribeNewItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySelectTribeNewItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySelectTribeNewItemView itemView, CyTribeInfoBase item, int position) {
        // The check follows the index, not the tribe, so if the items change the same index stays
        // checked.
        itemView.bindItem(item, position == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the previous check clears; -1 or an index outside the list checks
        // none.
        notifyDataSetChanged();
    }

    /**
     * Returns the stored index as set, -1 when nothing was chosen; it is not checked against the
     * current list size.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
