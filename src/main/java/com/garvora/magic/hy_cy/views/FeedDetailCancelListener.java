/*
 * Sends a tap on the feed detail menu's cancel button to FeedDetailMorePopup.onCancelClick, which
 * dismisses the menu without notifying the StateListener.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

/*package*/ final class FeedDetailCancelListener implements View.OnClickListener {
    private final FeedDetailMorePopup popup;

    private FeedDetailCancelListener(FeedDetailMorePopup popup) {
        super();
        this.popup = popup;
    }

    public static View.OnClickListener create(FeedDetailMorePopup popup) {
        return new FeedDetailCancelListener(popup);
    }

    @Override
    public void onClick(View view) {
        this.popup.onCancelClick(view);
    }
}
