/*
 * Click listener for the cancel view that forwards the click to the popup's onCancelClick, which
 * dismisses it.
 */
package com.garvora.magic.update;

import android.view.View;

final class UpdateCancelClickListener implements View.OnClickListener {
    /**
     * Keeps the popup reachable for as long as the view holds this listener.
     */
    private final AppUpdatePopup popup;

    private UpdateCancelClickListener(AppUpdatePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(AppUpdatePopup popup) {
        return new UpdateCancelClickListener(popup);
    }

    private static View.OnClickListener createInternal(AppUpdatePopup popup) {
        return new UpdateCancelClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.onCancelClick(v);
    }
}
