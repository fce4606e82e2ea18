package com.garvora.magic.views.popup;

import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;

/**
 * A full-screen popup whose panel (the view with the given id inside the content) slides up
 * from the bottom; {@link AnimatedPopup} under the name the pay screens use.
 */
public class PayPopupWindow extends AnimatedPopup {

    public PayPopupWindow(View contentView, int anchorViewId) {
        super(contentView, anchorViewId);
    }

    public void show(View parent) {
        showAtBottom(parent);
    }
}
