package com.garvora.magic.views.dialogs;

import android.content.Context;
import android.view.View;

import com.garvora.magic.views.popup.ExitChoicePopup;

/**
 * Asks whether to log out or leave the app; {@link ExitChoicePopup} under the name the settings
 * screen uses. The log-out choice shows only while a user is logged in.
 */
public class LogoutDialog extends ExitChoicePopup {

    public LogoutDialog(Context context, View.OnClickListener logoutListener, View.OnClickListener exitListener) {
        super(context, logoutListener, exitListener);
    }

    public void show(View parent, boolean hasLogin) {
        showWithLogout(parent, hasLogin);
    }
}
