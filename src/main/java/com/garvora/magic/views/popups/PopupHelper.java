package com.garvora.magic.views.popups;

import android.content.Context;
import android.view.View;

import com.garvora.magic.views.popup.VipNoticePopup;

/**
 * Shows the VIP notice over the screen; {@link VipNoticePopup} with its default text, under the
 * name the VIP screen uses.
 */
public class PopupHelper extends VipNoticePopup {

    public PopupHelper(Context context) {
        super(context, null);
    }

    public void show(View parent) {
        showAt(parent);
    }
}
