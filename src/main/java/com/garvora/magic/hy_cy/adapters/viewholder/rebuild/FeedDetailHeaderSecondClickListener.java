/*
 * A click listener tied to one CyFeedDetailHeaderView that passes every click, with the clicked
 * view, to the header's onTribeNameClick. Its constructor is private, so other classes obtain one
 * through create.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

final class FeedDetailHeaderSecondClickListener implements View.OnClickListener {
    private final CyFeedDetailHeaderView header;

    private FeedDetailHeaderSecondClickListener(CyFeedDetailHeaderView header) {
        this.header = header;
    }

    public static View.OnClickListener create(CyFeedDetailHeaderView header) {
        return new FeedDetailHeaderSecondClickListener(header);
    }

    private static View.OnClickListener newInstance(CyFeedDetailHeaderView header) {
        return new FeedDetailHeaderSecondClickListener(header);
    }

    @Override
    public void onClick(View v) {
        header.onTribeNameClick(v);
    }
}
