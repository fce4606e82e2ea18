/*
 * Implements CyRecorderVideoActivity's LocalVideoCallback by handing the loaded list to the
 * activity's onLocalVideosLoaded.
 */
package com.garvora.magic.hy_cy.activities;

import java.util.List;

final class RecordedListListener implements CyRecorderVideoActivity.LocalVideoCallback {
    private final CyRecorderVideoActivity activity;

    private RecordedListListener(CyRecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static CyRecorderVideoActivity.LocalVideoCallback create(CyRecorderVideoActivity activity) {
        return new RecordedListListener(activity);
    }

    @Override
    public void onVideosLoaded(List list) {
        // The same List reference is passed on, with no element check.
        activity.onLocalVideosLoaded(list);
    }
}
