package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * Routes every click, whatever the view, to the activity's general onClick handler.
 */
final class PostClickListener implements View.OnClickListener {
    private final CyPostFeedActivity activity;

    private PostClickListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CyPostFeedActivity activity) {
        return new PostClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
