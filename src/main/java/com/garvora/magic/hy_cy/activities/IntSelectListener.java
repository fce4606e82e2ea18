package com.garvora.magic.hy_cy.activities;

import com.garvora.magic.hy_cy.listener.IndexListener;

/**
 * Treats the selected index as a tribe choice; the index is forwarded without any range check.
 */
final class IntSelectListener implements IndexListener {
    private final CyPostFeedActivity activity;

    private IntSelectListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static IndexListener create(CyPostFeedActivity activity) {
        return new IntSelectListener(activity);
    }

    @Override
    public void onIndexSelected(int index) {
        activity.removeVoteItem(index);
    }
}
