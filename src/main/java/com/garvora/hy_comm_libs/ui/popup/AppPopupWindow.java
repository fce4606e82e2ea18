package com.garvora.hy_comm_libs.ui.popup;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The window AnimatedPopup shows its content in.
 */
public class AppPopupWindow extends PopupWindow {

    public AppPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
