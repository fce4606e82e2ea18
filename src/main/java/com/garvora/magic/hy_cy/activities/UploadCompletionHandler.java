package com.garvora.magic.hy_cy.activities;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Bridges a Qiniu upload completion to the activity, passing the subscriber it was created with
 * along with the key, response info and JSON body.
 */
final class UploadCompletionHandler implements UpCompletionHandler {
    private final CyPostFeedActivity activity;
    private final Subscriber info;

    private UploadCompletionHandler(CyPostFeedActivity activity, Subscriber info) {
        this.activity = activity;
        this.info = info;
    }

    public static UpCompletionHandler create(CyPostFeedActivity activity, Subscriber info) {
        return new UploadCompletionHandler(activity, info);
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObj) {
        activity.onPictureUploaded(info, key, responseInfo, jsonObj);
    }
}
