/*
 * A click listener tied to one CyFeedDetailHeaderView that passes every click, with the clicked
 * view, to the header's onOpenTribeClick. Its constructor is private, so other classes build it
 * through create.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

final class FeedDetailHeaderClickListener implements View.OnClickListener {
    private final CyFeedDetailHeaderView header;

    private FeedDetailHeaderClickListener(CyFeedDetailHeaderView header) {
        this.header = header;
    }

    public static View.OnClickListener create(CyFeedDetailHeaderView header) {
        return new FeedDetailHeaderClickListener(header);
    }

    private static View.OnClickListener newInstance(CyFeedDetailHeaderView header) {
        return new FeedDetailHeaderClickListener(header);
    }

    @Override
    public void onClick(View v) {
        header.onOpenTribeClick(v);
    }
}
