/*
 * Builds click handlers that, on a tap, pass one tribe member result and the tapped view to the
 * header view's onAdminClick; newListener delegates to a private factory, which calls the private
 * constructor.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;

final class TribeUserClickListener implements View.OnClickListener {
    private final CyTribeUserHeaderView headerView;
    private final CySimpleUserTribeResult tribeUser;

    private TribeUserClickListener(CyTribeUserHeaderView headerView, CySimpleUserTribeResult tribeUser) {
        this.headerView = headerView;
        this.tribeUser = tribeUser;
    }

    public static View.OnClickListener newListener(CyTribeUserHeaderView headerView, CySimpleUserTribeResult tribeUser) {
        return createListener(headerView, tribeUser);
    }

    private static View.OnClickListener createListener(CyTribeUserHeaderView headerView, CySimpleUserTribeResult tribeUser) {
        return new TribeUserClickListener(headerView, tribeUser);
    }

    @Override
    public void onClick(View v) {
        // Both values are fixed when the listener is made, so every click reports the same member
        // it was built for.
        headerView.onAdminClick(tribeUser, v);
    }
}
