package com.garvora.magic.hy_cy.activities;

import rx.functions.Action1;

/**
 * Hands any error to the activity's onUploadError; the value must be a Throwable.
 */
final class ErrorCallback implements Action1 {
    private final CyPostFeedActivity activity;

    private ErrorCallback(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CyPostFeedActivity activity) {
        return new ErrorCallback(activity);
    }

    @Override
    public void call(Object object) {
        activity.onUploadError((Throwable) object);
    }
}
