/*
 * Qiniu upload completion handler that pairs an Rx Subscriber with the tribe-creation fragment.
 * When an upload finishes, complete passes the stored subscriber together with the key,
 * ResponseInfo and JSON response to onUploadComplete. This lets the fragment's handler tell which
 * subscriber the finished upload belongs to.
 */
package com.garvora.magic.hy_cy.fragments;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class TribeCreateUploadHandler implements UpCompletionHandler {
    private final CyTribeCreateFragment fragment;
    /**
     * Captured at creation because the Qiniu callback signature carries only key, info and
     * response, not a subscriber.
     */
    private final rx.Subscriber subscriber;

    private TribeCreateUploadHandler(CyTribeCreateFragment fragment, rx.Subscriber subscriber) {
        this.fragment = fragment;
        this.subscriber = subscriber;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // All three callback arguments are forwarded as received, including a null response.
        fragment.onUploadComplete(this.subscriber, key, info, response);
    }

    public static UpCompletionHandler create(CyTribeCreateFragment fragment, rx.Subscriber subscriber) {
        return new TribeCreateUploadHandler(fragment, subscriber);
    }

    private static UpCompletionHandler newInstance(CyTribeCreateFragment fragment, rx.Subscriber subscriber) {
        return new TribeCreateUploadHandler(fragment, subscriber);
    }
}
