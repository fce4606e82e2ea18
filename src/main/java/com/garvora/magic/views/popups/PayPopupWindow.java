package com.garvora.magic.views.popups;

import android.view.View;

/**
 * {@link com.garvora.magic.views.popup.PayPopupWindow} under the package the VIP screen imports.
 */
public class PayPopupWindow extends com.garvora.magic.views.popup.PayPopupWindow {

    public PayPopupWindow(View contentView, int anchorViewId) {
        super(contentView, anchorViewId);
    }
}
