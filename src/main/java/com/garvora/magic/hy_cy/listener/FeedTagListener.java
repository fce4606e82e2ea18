/*
 * Callback for the feed tag the user selected.
 */
package com.garvora.magic.hy_cy.listener;

import com.garvora.magic.hy_cy.models.CyFeedTag;

public interface FeedTagListener {
    void onTagSelected(CyFeedTag feedTag);
}
