package com.garvora.magic.hy_cy.activities;

import android.view.View;

/**
 * Sends every click to the activity's hideMoreAct, which hides the list of more actions.
 */
final class HideMoreActClickListener implements View.OnClickListener {
    private final CyPostFeedActivity activity;

    private HideMoreActClickListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CyPostFeedActivity activity) {
        return new HideMoreActClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.hideMoreAct(v);
    }
}
