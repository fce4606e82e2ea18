package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * Routes clicks to the activity's share handler; the clicked view is passed through unchanged.
 */
final class PostShareClickListener implements View.OnClickListener {
    private final CyPostFeedActivity activity;

    private PostShareClickListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CyPostFeedActivity activity) {
        return new PostShareClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDiscardClick(v);
    }
}
