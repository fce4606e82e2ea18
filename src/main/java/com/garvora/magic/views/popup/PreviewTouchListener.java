/*
 * Forwards every touch on the preview button to MusicPayPopup.onPreviewTouch. The false it returns
 * lets the view's own handling, including long-press detection, keep running.
 */
package com.garvora.magic.views.popup;

import android.view.MotionEvent;
import android.view.View;

final class PreviewTouchListener implements View.OnTouchListener {
    private final MusicPayPopup popup;

    private PreviewTouchListener(MusicPayPopup popup) {
        this.popup = popup;
    }

    public static View.OnTouchListener of(MusicPayPopup popup) {
        return new PreviewTouchListener(popup);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return popup.onPreviewTouch(view, motionEvent);
    }
}
