/*
 * Serves as the delete confirm dialog's listener and calls FeedDetailMorePopup.onDeleteConfirmed,
 * which forwards to onStateDelete when a StateListener is set.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

/*package*/ final class FeedDetailDeleteListener implements View.OnClickListener {
    private final FeedDetailMorePopup popup;

    private FeedDetailDeleteListener(FeedDetailMorePopup popup) {
        super();
        this.popup = popup;
    }

    public static View.OnClickListener create(FeedDetailMorePopup popup) {
        return new FeedDetailDeleteListener(popup);
    }

    @Override
    public void onClick(View view) {
        this.popup.onDeleteConfirmed(view);
    }
}
