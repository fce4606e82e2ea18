package com.garvora.magic.views.dialogs;

import android.content.Context;
import android.view.View;

import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.views.popup.SharePopup;

/**
 * Shares a message to the chosen platform; {@link SharePopup} under the name the settings and
 * invite code screens use. The content is given as type, link, cover, title and text.
 */
public class ShareDialog extends SharePopup {

    public ShareDialog(Context context) {
        super(context);
    }

    public void setShareContent(ShareTypeEnum shareType, String openUrl, String coverUrl, String title, String msg) {
        setShareMessage(shareType, title, msg, coverUrl, openUrl);
    }

    /** Sets the content; showAt then shows the dialog. */
    public void show(ShareTypeEnum shareType, String openUrl, String coverUrl, String title, String msg) {
        setShareContent(shareType, openUrl, coverUrl, title, msg);
    }

    public void showAt(View target) {
        show(target);
    }
}
