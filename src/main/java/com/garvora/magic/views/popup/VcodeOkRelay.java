/*
 * Click listener that passes the OK tap to VcodePopup.onConfirm, where the typed code is checked.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class VcodeOkRelay implements View.OnClickListener {
    private final VcodePopup owner;

    private VcodeOkRelay(VcodePopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(VcodePopup owner) {
        return new VcodeOkRelay(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onConfirm(view);
    }
}
