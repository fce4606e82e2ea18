package com.garvora.magic.views.popup;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Shows a title and a longer text (a description) over the screen until closed;
 * {@link CommTipsPopup} under the name the header views use.
 */
public class DescriptionPopup extends CommTipsPopup {

    public DescriptionPopup(Context context) {
        super(context);
    }

    public void setContent(@StringRes int titleId, CharSequence content) {
        setTitleAndContent(titleId, content);
    }
}
