/*
 * A NameCountListener tied to one CyFeedDetailHeaderView. It forwards every onNameCount call to
 * the header's onSortChanged, passing the type and position through unchanged. Other classes build
 * it through create, since the constructor is private.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import com.garvora.magic.hy_cy.listener.NameCountListener;

final class FeedDetailHeaderTextListener implements NameCountListener {
    private final CyFeedDetailHeaderView header;

    private FeedDetailHeaderTextListener(CyFeedDetailHeaderView header) {
        this.header = header;
    }

    public static NameCountListener create(CyFeedDetailHeaderView header) {
        return new FeedDetailHeaderTextListener(header);
    }

    private static NameCountListener newInstance(CyFeedDetailHeaderView header) {
        return new FeedDetailHeaderTextListener(header);
    }

    @Override
    public void onNameCount(String type, int position) {
        header.onSortChanged(type, position);
    }
}
