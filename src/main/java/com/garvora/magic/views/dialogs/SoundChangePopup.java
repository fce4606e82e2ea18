package com.garvora.magic.views.dialogs;

import android.content.Context;
import android.view.View;

/**
 * Chooses the sound mode; {@link com.garvora.magic.views.popup.SoundChangePopup} under the
 * package the settings screen imports.
 */
public class SoundChangePopup extends com.garvora.magic.views.popup.SoundChangePopup {

    public SoundChangePopup(Context context) {
        super(context);
    }

    public void show(View target, int selectedIndex) {
        showWithSelection(target, selectedIndex);
    }
}
