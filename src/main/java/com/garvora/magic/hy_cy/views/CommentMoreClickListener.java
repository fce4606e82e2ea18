/*
 * Wraps the caller's delete listener so that a tap on the delete row first closes the menu and
 * opens a confirm dialog instead of deleting at once.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

/*package*/ final class CommentMoreClickListener implements View.OnClickListener {

    private final CommentMorePopup popup;
    private final View.OnClickListener listener;

    private CommentMoreClickListener(CommentMorePopup popup, View.OnClickListener listener) {
        super();
        this.popup = popup;
        this.listener = listener;
    }

    public static View.OnClickListener create(CommentMorePopup popup, View.OnClickListener listener) {
        return new CommentMoreClickListener(popup, listener);
    }

    @Override
    public void onClick(View view) {
        // The wrapped listener is handed to the confirm dialog rather than called here, and the
        // tapped view becomes the dialog's anchor.
        this.popup.showDeleteConfirm(this.listener, view);
    }
}
