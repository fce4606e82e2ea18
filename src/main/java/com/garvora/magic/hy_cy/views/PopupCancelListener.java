/*
 * Forwards a click on the exit popup's cancel button to PostFeedExitPopup.onCancelClicked, which
 * only dismisses the popup; create is the only way to build one.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {
    private final PostFeedExitPopup owner;

    private PopupCancelListener(PostFeedExitPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(PostFeedExitPopup owner) {
        return new PopupCancelListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onCancelClicked(v);
    }
}
