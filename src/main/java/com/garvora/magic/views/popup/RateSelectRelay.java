/*
 * Adapter item listener that passes a row click, with its item and position, on to
 * DownloadRatePopup.onRateSelected.
 */
package com.garvora.magic.views.popup;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.PlayRate;

final class RateSelectRelay implements ItemClickListener {
    private final DownloadRatePopup owner;

    private RateSelectRelay(DownloadRatePopup owner) {
        this.owner = owner;
    }

    public static ItemClickListener create(DownloadRatePopup owner) {
        return new RateSelectRelay(owner);
    }

    @Override
    public void onItemClick(View view, Object item, int pos) {
        // Casts the item to PlayRate, so the adapter must hold only PlayRate items or this throws
        // ClassCastException.
        owner.onRateSelected(view,(PlayRate) item, pos);
    }
}
