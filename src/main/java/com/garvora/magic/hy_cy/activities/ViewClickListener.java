package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * Despite its general name, it sends every click to the activity's topic handler.
 */
final class ViewClickListener implements View.OnClickListener {
    private final CyPostFeedActivity activity;

    private ViewClickListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CyPostFeedActivity activity) {
        return new ViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.hideMoreAct(v);
    }
}
