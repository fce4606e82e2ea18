/*
 * Connects a Qiniu upload completion to CyPostFeedActivity.onPictureUploaded, adding the rx
 * Subscriber fixed at creation to the key, response info and JSON body the uploader reports.
 */
package com.garvora.magic.hy_cy.activities;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import rx.Subscriber;

final class UploadCompletionHandler implements UpCompletionHandler {
    private final CyPostFeedActivity activity;
    /**
     * Fixed per handler, so each completion reaches the activity paired with the subscriber this
     * handler was created for.
     */
    private final Subscriber subscriber;

    private UploadCompletionHandler(CyPostFeedActivity activity, Subscriber subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    public static UpCompletionHandler create(CyPostFeedActivity activity, Subscriber subscriber) {
        return new UploadCompletionHandler(activity, subscriber);
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObj) {
        activity.onPictureUploaded(subscriber, key, responseInfo, jsonObj);
    }
}
