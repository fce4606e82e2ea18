package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.View;

/**
 * Shows a picture from its address full screen; {@link BigPicPopup} under the name the user zone
 * header uses.
 */
public class ImagePreviewPopup extends BigPicPopup {

    public ImagePreviewPopup(Context context) {
        super(context);
    }

    public void show(View parent, String url) {
        showPic(parent, url);
    }
}
