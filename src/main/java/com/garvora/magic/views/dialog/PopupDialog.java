package com.garvora.magic.views.dialog;

import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;

/**
 * A full-screen popup around a dialog panel (the view with the given id inside the content),
 * shown in the middle of the screen; {@link AnimatedPopup} under the name the download screens
 * use.
 */
public class PopupDialog extends AnimatedPopup {

    public PopupDialog(View contentView, int anchorViewId) {
        super(contentView, anchorViewId);
    }

    public void show(View parent) {
        showAtCenter(parent);
    }
}
