/*
 * Click listener that passes the button tap to WebPopup.handleConfirm, which runs the confirm
 * listener and then dismisses.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class WebPopupClickRelay implements View.OnClickListener {
    private final WebPopup owner;

    private WebPopupClickRelay(WebPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(WebPopup owner) {
        return new WebPopupClickRelay(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleConfirm(view);
    }
}
