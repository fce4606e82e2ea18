/*
 * Click listener that sends the Cancel tap to its VcodePopup's handleCancel, which dismisses the
 * popup and stops its countdown.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class VcodeCancelRelay implements View.OnClickListener {
    private final VcodePopup owner;

    private VcodeCancelRelay(VcodePopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(VcodePopup owner) {
        return new VcodeCancelRelay(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleCancel(view);
    }
}
