package com.garvora.magic.hy_cy.activities;

import com.garvora.magic.hy_cy.listener.FeedTagListener;
import com.garvora.magic.hy_cy.models.CyFeedTag;

/**
 * Forwards a selected feed tag to CyPostFeedActivity.setTag; ForwardTagListener does the
 * same for the forward screen.
 */
final class PostFeedTagListener implements FeedTagListener {
    private final CyPostFeedActivity activity;

    private PostFeedTagListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static FeedTagListener create(CyPostFeedActivity activity) {
        return new PostFeedTagListener(activity);
    }

    @Override
    public void onTagSelected(CyFeedTag tag) {
        activity.setTag(tag);
    }
}
