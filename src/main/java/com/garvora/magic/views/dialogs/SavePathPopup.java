package com.garvora.magic.views.dialogs;

import android.content.Context;
import android.view.View;

import com.garvora.magic.views.popup.StoragePathPopup;

/**
 * Chooses where downloads are saved; {@link StoragePathPopup} under the name the settings screen
 * uses.
 */
public class SavePathPopup extends StoragePathPopup {

    public SavePathPopup(Context context) {
        super(context);
    }

    public void show(View view) {
        showPopup(view);
    }
}
