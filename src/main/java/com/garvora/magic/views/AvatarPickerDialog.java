package com.garvora.magic.views;

import android.app.Activity;
import android.view.View;

/**
 * Offers taking a photo or picking one from the gallery for the avatar;
 * {@link SelectPicPopupWindow} under the name the user edit screen uses.
 */
public class AvatarPickerDialog extends SelectPicPopupWindow {

    public AvatarPickerDialog(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity, itemsOnClick);
    }

    public void show(View parent) {
        showAtBottom(parent);
    }
}
