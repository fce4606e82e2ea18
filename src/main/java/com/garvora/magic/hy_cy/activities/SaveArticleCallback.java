/*
 * Action1 that passes each emitted CySaveArticleInfo to CyPostFeedActivity.restoreDraftIfPresent.
 */
package com.garvora.magic.hy_cy.activities;

import com.garvora.magic.hy_cy.models.CySaveArticleInfo;

import rx.functions.Action1;

final class SaveArticleCallback implements Action1 {
    private final CyPostFeedActivity activity;

    private SaveArticleCallback(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CyPostFeedActivity activity) {
        return new SaveArticleCallback(activity);
    }

    @Override
    public void call(Object object) {
        // Any emitted value that is not a CySaveArticleInfo fails this cast.
        activity.restoreDraftIfPresent((CySaveArticleInfo) object);
    }
}
