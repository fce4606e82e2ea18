/*
 * Forwards each click to the activity's onSaveDraftClick and passes the clicked view along.
 */
package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * The exit popup's save button: keeps the draft.
 */
final class SaveDraftClickListener implements View.OnClickListener {
    private final CyPostFeedActivity activity;

    private SaveDraftClickListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    public static View.OnClickListener create(CyPostFeedActivity activity) {
        return new SaveDraftClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSaveDraftClick(v);
    }
}
