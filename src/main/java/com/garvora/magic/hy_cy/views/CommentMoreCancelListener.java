/*
 * Routes a click on the comment menu's cancel button to CommentMorePopup.onCancelClick, which
 * closes the menu.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

/*package*/ final class CommentMoreCancelListener implements View.OnClickListener {
    private final CommentMorePopup popup;

    private CommentMoreCancelListener(CommentMorePopup popup) {
        super();
        this.popup = popup;
    }

    public static View.OnClickListener create(CommentMorePopup popup) {
        return new CommentMoreCancelListener(popup);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed along, but onCancelClick ignores it and only dismisses.
        this.popup.onCancelClick(v);
    }
}
