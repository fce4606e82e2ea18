/*
 * Lists plain strings as rows of a choice popup, one new CyPopItemSelectItemView per row, and
 * checks the row whose index equals selectedPosition.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyPopItemSelectItemView;


/**
 * Text rows of a choice popup, with the chosen row checked.
 */
public class PopItemSelectAdapter extends ClickableListAdapter<String, CyPopItemSelectItemView> {
    /**
     * -1 selects nothing.
     */
    private int selectedPosition = -1;

    @Override
    protected CyPopItemSelectItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyPopItemSelectItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyPopItemSelectItemView itemView, String item, int position) {
        // The check belongs to an index, not a string, so after the items change the same index
        // stays checked.
        itemView.bindItem(item, position == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old check clears and the new one shows; an index outside the
        // list checks none.
        notifyDataSetChanged();
    }
}
