/*
 * Forwards a click on the member popup's cancel button to TribeUserMorePopup.onCancelClicked,
 * which only dismisses it; built only through create.
 */
package com.garvora.magic.hy_cy.views;

import android.view.View;

final class TribeCancelListener implements View.OnClickListener {
    private final TribeUserMorePopup owner;

    private TribeCancelListener(TribeUserMorePopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(TribeUserMorePopup owner) {
        return new TribeCancelListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onCancelClicked(v);
    }
}
