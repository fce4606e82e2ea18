package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * The exit popup's discard button: routes clicks to the activity's discard handler; the clicked
 * view is passed through unchanged.
 */
final class DiscardDraftClickListener implements View.OnClickListener {
    private final CyPostFeedActivity activity;

    private DiscardDraftClickListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CyPostFeedActivity activity) {
        return new DiscardDraftClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDiscardClick(v);
    }
}
