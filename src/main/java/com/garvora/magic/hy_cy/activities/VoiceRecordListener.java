/*
 * Implements CyVoiceRecorderView's recorder callback by passing the recorded file path and
 * duration to CyPostFeedActivity.createVoiceItem.
 */
package com.garvora.magic.hy_cy.activities;

import com.garvora.magic.hy_cy.views.CyVoiceRecorderView;

final class VoiceRecordListener implements CyVoiceRecorderView.VoiceRecorderCallback {
    private final CyPostFeedActivity activity;

    private VoiceRecordListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static CyVoiceRecorderView.VoiceRecorderCallback create(CyPostFeedActivity activity) {
        return new VoiceRecordListener(activity);
    }

    @Override
    public void onVoiceRecorded(String filePath, int duration) {
        // Both values are forwarded as received, with no check on the path or duration.
        activity.createVoiceItem(filePath, duration);
    }
}
