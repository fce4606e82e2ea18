package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * The exit popup's save button: keeps the draft.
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
        activity.onSaveDraftClick(v);
    }
}
