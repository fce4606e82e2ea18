/*
 * Adapts FeedTagListener to CyTribeFeedsFragment, so a selected tag is applied through
 * applyFeedTag.
 */
package com.garvora.magic.hy_cy.fragments;

import com.garvora.magic.hy_cy.listener.FeedTagListener;
import com.garvora.magic.hy_cy.models.CyFeedTag;

final class TribeFeedsTagClick implements FeedTagListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsTagClick(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static FeedTagListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsTagClick(fragment);
    }

    @Override
    public void onTagSelected(CyFeedTag tag) {
        // The tag is passed unchanged, so a null tag reaches applyFeedTag as null.
        fragment.applyFeedTag(tag);
    }
}
