/*
 * Forwards a long click on the preview button to MusicPayPopup.onPreviewLongPress and returns its
 * result, which decides whether the long click is consumed.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class PreviewLongPressListener implements View.OnLongClickListener {
    private final MusicPayPopup popup;

    private PreviewLongPressListener(MusicPayPopup popup) {
        this.popup = popup;
    }

    public static View.OnLongClickListener of(MusicPayPopup popup) {
        return new PreviewLongPressListener(popup);
    }

    @Override
    public boolean onLongClick(View view) {
        return popup.onPreviewLongPress(view);
    }
}
