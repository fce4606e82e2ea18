/*
 * A click listener that holds one MusicPayPopup and passes every click, with the clicked view, to
 * its onConfirmClick. Instances come from the public of factory.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class ShowOnClickListener implements View.OnClickListener {
    private final MusicPayPopup popup;

    private ShowOnClickListener(MusicPayPopup musicPayPopup) {
        this.popup = musicPayPopup;
    }

    public static View.OnClickListener of(MusicPayPopup musicPayPopup) {
        return new ShowOnClickListener(musicPayPopup);
    }

    private static View.OnClickListener create(MusicPayPopup musicPayPopup) {
        return new ShowOnClickListener(musicPayPopup);
    }

    @Override
    public void onClick(View view) {
        this.popup.onConfirmClick(view);
    }
}
