package com.garvora.magic.views.popup;

import android.view.View;

/**
 * Forwards every click, with its view, to MusicPayPopup.onCancelClick for the popup captured at
 * creation.
 */
final class ForwardClickListener implements View.OnClickListener {
    private final MusicPayPopup popup;

    private ForwardClickListener(MusicPayPopup musicPayPopup) {
        this.popup = musicPayPopup;
    }

    public static View.OnClickListener of(MusicPayPopup musicPayPopup) {
        return new ForwardClickListener(musicPayPopup);
    }

    private static View.OnClickListener create(MusicPayPopup musicPayPopup) {
        return new ForwardClickListener(musicPayPopup);
    }

    @Override
    public void onClick(View view) {
        this.popup.onCancelClick(view);
    }
}
