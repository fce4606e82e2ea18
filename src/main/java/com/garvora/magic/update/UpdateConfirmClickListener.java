package com.garvora.magic.update;

import android.view.View;

/**
 * Click listener for the confirm view that forwards the click to the popup's onUpdateClick, which
 * reveals progress and reports the confirm state.
 */
final class UpdateConfirmClickListener implements View.OnClickListener {
    /**
     * Keeps the popup reachable for as long as the view holds this listener.
     */
    private final AppUpdatePopup popup;

    private UpdateConfirmClickListener(AppUpdatePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(AppUpdatePopup popup) {
        return new UpdateConfirmClickListener(popup);
    }

    private static View.OnClickListener createInternal(AppUpdatePopup popup) {
        return new UpdateConfirmClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.onUpdateClick(v);
    }
}
