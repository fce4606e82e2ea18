package com.garvora.magic.views.popups;

import android.content.Context;

/**
 * {@link com.garvora.magic.views.popup.DescriptionPopup} under the package the user zone screen
 * imports.
 */
public class DescriptionPopup extends com.garvora.magic.views.popup.DescriptionPopup {

    public DescriptionPopup(Context context) {
        super(context);
    }
}
