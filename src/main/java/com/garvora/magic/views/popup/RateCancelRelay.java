/*
 * Click listener that forwards the Cancel tap to its DownloadRatePopup's handleCancel, which hides
 * that popup.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class RateCancelRelay implements View.OnClickListener {
    private final DownloadRatePopup owner;

    private RateCancelRelay(DownloadRatePopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(DownloadRatePopup owner) {
        return new RateCancelRelay(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleCancel(view);
    }
}
