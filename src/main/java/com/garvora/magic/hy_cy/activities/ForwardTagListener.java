/*
 * Adapts FeedTagListener for CyPostFeedForwardActivity by handing each selected tag, unchanged, to
 * the activity's applyFeedTag.
 */
package com.garvora.magic.hy_cy.activities;

import com.garvora.magic.hy_cy.listener.FeedTagListener;
import com.garvora.magic.hy_cy.models.CyFeedTag;

final class ForwardTagListener implements FeedTagListener {
    private final CyPostFeedForwardActivity activity;

    private ForwardTagListener(CyPostFeedForwardActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to get a listener.
     */
    public static FeedTagListener create(CyPostFeedForwardActivity activity) {
        return new ForwardTagListener(activity);
    }

    @Override
    public void onTagSelected(CyFeedTag tag) {
        activity.applyFeedTag(tag);
    }
}
