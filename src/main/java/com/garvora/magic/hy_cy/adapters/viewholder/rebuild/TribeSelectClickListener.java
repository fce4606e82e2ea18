/*
 * An item click listener tied to one CySelectTribeNewFooterView. It forwards the clicked view, the
 * item cast to CyTribeInfoBase and its position to the footer's onItemClick.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

final class TribeSelectClickListener implements ItemClickListener {
    private final CySelectTribeNewFooterView footer;

    private TribeSelectClickListener(CySelectTribeNewFooterView footer) {
        this.footer = footer;
    }

    public static ItemClickListener create(CySelectTribeNewFooterView footer) {
        return new TribeSelectClickListener(footer);
    }

    private static ItemClickListener newInstance(CySelectTribeNewFooterView footer) {
        return new TribeSelectClickListener(footer);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // A null item passes the cast unchanged. An item that is not a CyTribeInfoBase throws
        // ClassCastException before the footer is called.
        footer.onItemClick(view, (CyTribeInfoBase) data, position);
    }
}
