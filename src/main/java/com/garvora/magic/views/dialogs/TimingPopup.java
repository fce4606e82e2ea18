package com.garvora.magic.views.dialogs;

import android.content.Context;

import com.garvora.magic.views.popup.TimingSetPopup;

/**
 * The sleep timer picker; {@link TimingSetPopup} under the name the settings screen uses.
 */
public class TimingPopup extends TimingSetPopup {

    public TimingPopup(Context context) {
        super(context);
    }
}
