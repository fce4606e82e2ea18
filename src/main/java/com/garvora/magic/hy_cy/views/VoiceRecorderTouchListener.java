/*
 * Passes every touch on the record control to CyVoiceRecorderView.handleTouch and returns its
 * result, so that view decides whether each event is consumed.
 */
package com.garvora.magic.hy_cy.views;

import android.view.MotionEvent;
import android.view.View;

final class VoiceRecorderTouchListener implements View.OnTouchListener {
    private final CyVoiceRecorderView recorderView;

    private VoiceRecorderTouchListener(CyVoiceRecorderView recorderView) {
        this.recorderView = recorderView;
    }

    public static View.OnTouchListener create(CyVoiceRecorderView recorderView) {
        return new VoiceRecorderTouchListener(recorderView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return recorderView.handleTouch(v, event);
    }
}
