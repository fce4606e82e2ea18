package com.garvora.magic.hy_cy.activities;

import com.garvora.magic.hy_cy.listener.IndexListener;

/**
 * Removes the vote option at the selected index; the index is forwarded without any range check.
 */
final class VoteRemoveListener implements IndexListener {
    private final CyPostFeedActivity activity;

    private VoteRemoveListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static IndexListener create(CyPostFeedActivity activity) {
        return new VoteRemoveListener(activity);
    }

    @Override
    public void onIndexSelected(int index) {
        activity.removeVoteItem(index);
    }
}
