/*
 * Zero-argument rx action that calls CyPostFeedActivity.submitAfterUpload each time it runs.
 */
package com.garvora.magic.hy_cy.activities;

import rx.functions.Action0;

final class VoidAction implements Action0 {
    private final CyPostFeedActivity activity;

    private VoidAction(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(CyPostFeedActivity activity) {
        return new VoidAction(activity);
    }

    @Override
    public void call() {
        activity.submitAfterUpload();
    }
}
