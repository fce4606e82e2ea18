/*
 * Serves as the subscribe logic of an rx Observable: each subscription calls
 * CyPostFeedActivity.uploadPictures with that subscriber.
 */
package com.garvora.magic.hy_cy.activities;

import rx.Observable;
import rx.Subscriber;

final class ResultCallback implements Observable.OnSubscribe {
    private final CyPostFeedActivity activity;

    private ResultCallback(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(CyPostFeedActivity activity) {
        return new ResultCallback(activity);
    }

    @Override
    public void call(Object object) {
        // The raw OnSubscribe type passes an Object, so it is cast back to Subscriber.
        activity.uploadPictures((Subscriber) object);
    }
}
