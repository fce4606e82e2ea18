/*
 * Click handler that pairs one HomeRdFragment with one CyHomeRdFeed, both fixed at creation. Each
 * click passes that feed and the clicked view to openAnLiFeed, so a separate listener is needed
 * for each feed.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class HomeRdFeedClickListener implements View.OnClickListener {
    /**
     * Never reassigned, so every click reuses this feed whichever view fired it.
     */
    private final CyHomeRdFeed feed;
    private final HomeRdFragment fragment;

    private HomeRdFeedClickListener(HomeRdFragment homeRdFragment, CyHomeRdFeed cyHomeRdFeed) {
        this.fragment = homeRdFragment;
        this.feed = cyHomeRdFeed;
    }

    public static View.OnClickListener create(HomeRdFragment homeRdFragment, CyHomeRdFeed cyHomeRdFeed) {
        return new HomeRdFeedClickListener(homeRdFragment, cyHomeRdFeed);
    }

    private static View.OnClickListener newInstance(HomeRdFragment homeRdFragment, CyHomeRdFeed cyHomeRdFeed) {
        return new HomeRdFeedClickListener(homeRdFragment, cyHomeRdFeed);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openAnLiFeed(this.feed, view);
    }
}
