/*
 * Qiniu upload completion handler for the tribe-detail screen. It stores the Rx Subscriber given
 * to create. On completion, complete passes that subscriber along with the key, ResponseInfo and
 * JSON response to the fragment's onUploadComplete, tying each finished upload back to its
 * subscriber.
 */
package com.garvora.magic.hy_cy.fragments;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class TribeDetailUploadHandler implements UpCompletionHandler {
    private final CyTribeDetailFragment fragment;
    /**
     * Kept as a field because the Qiniu complete signature has no subscriber parameter.
     */
    private final rx.Subscriber subscriber;

    private TribeDetailUploadHandler(CyTribeDetailFragment fragment, rx.Subscriber subscriber) {
        this.fragment = fragment;
        this.subscriber = subscriber;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Arguments are forwarded exactly as received, so a null response or failed info reaches
        // the fragment unchanged.
        fragment.onUploadComplete(this.subscriber, key, info, response);
    }

    public static UpCompletionHandler create(CyTribeDetailFragment fragment, rx.Subscriber subscriber) {
        return new TribeDetailUploadHandler(fragment, subscriber);
    }

    private static UpCompletionHandler newInstance(CyTribeDetailFragment fragment, rx.Subscriber subscriber) {
        return new TribeDetailUploadHandler(fragment, subscriber);
    }
}
