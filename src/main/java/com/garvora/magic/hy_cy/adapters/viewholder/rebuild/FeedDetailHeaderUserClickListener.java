/*
 * A click listener that fixes both a CyFeedDetailHeaderView and a CySimpleUserBase when it is
 * created. Every click calls the header's onFocusUser with that stored user and the clicked view.
 * Each listener is therefore bound to one user, and showing another user needs a new listener from
 * create.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

import com.garvora.magic.hy_cy.models.CySimpleUserBase;

final class FeedDetailHeaderUserClickListener implements View.OnClickListener {
    private final CySimpleUserBase user;
    private final CyFeedDetailHeaderView header;

    private FeedDetailHeaderUserClickListener(CyFeedDetailHeaderView header, CySimpleUserBase user) {
        this.header = header;
        this.user = user;
    }

    public static View.OnClickListener create(CyFeedDetailHeaderView header, CySimpleUserBase user) {
        return new FeedDetailHeaderUserClickListener(header, user);
    }

    private static View.OnClickListener newInstance(CyFeedDetailHeaderView header, CySimpleUserBase user) {
        return new FeedDetailHeaderUserClickListener(header, user);
    }

    @Override
    public void onClick(View v) {
        header.onFocusUser(user, v);
    }
}
