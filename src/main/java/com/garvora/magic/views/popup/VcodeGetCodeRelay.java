/*
 * Click listener for the send-code button. It holds the caller's send listener and passes both
 * that listener and the view to VcodePopup.handleSendCode, which runs the listener, if any, and
 * restarts the resend countdown.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class VcodeGetCodeRelay implements View.OnClickListener {
    private final VcodePopup owner;
    private final View.OnClickListener sendCodeListener;

    private VcodeGetCodeRelay(VcodePopup owner, View.OnClickListener sendCodeListener) {
        this.owner = owner;
        this.sendCodeListener = sendCodeListener;
    }

    public static View.OnClickListener create(VcodePopup owner, View.OnClickListener sendCodeListener) {
        return new VcodeGetCodeRelay(owner, sendCodeListener);
    }

    @Override
    public void onClick(View view) {
        owner.handleSendCode(sendCodeListener, view);
    }
}
