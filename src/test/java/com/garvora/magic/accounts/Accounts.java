package com.garvora.magic.accounts;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The account screens as a user reaches them: the "my" tab of the main screen and the login it asks for. */
final class Accounts {
    private Accounts() {
    }

    /** Taps the user row of the "my" tab, which asks for a login while nobody is signed in. */
    static LoginActivity openLogin(MainActivity main) {
        AppHost.openMyTab(main).getView().findViewById(R.id.viewUserInfo).performClick();
        return AppHost.followTo(main, LoginActivity.class);
    }

    /** Types the phone and password on the login screen and taps the login button. */
    static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, password);
        login.findViewById(R.id.btnLogin).performClick();
        AppHost.runFor(2000);
    }

    /** Asserts that each field hints what it takes (ids in pairs: field, then its string) and that a user can bring the fields and the controls fully onto the screen. */
    static void assertUsable(Activity a, int[] fieldsAndHints, int... controls) {
        AppHost.assertReadable("the title", (TextView) a.findViewById(R.id.navBarBack).findViewById(R.id.tvTitle));
        for (int i = 0; i < fieldsAndHints.length; i += 2) {
            String name = a.getResources().getResourceEntryName(fieldsAndHints[i]);
            EditText field = (EditText) a.findViewById(fieldsAndHints[i]);
            assertEquals(name + " hint", a.getString(fieldsAndHints[i + 1]), String.valueOf(field.getHint()));
            AppHost.assertReachable(name, field);
        }
        for (int id : controls) AppHost.assertReachable(a.getResources().getResourceEntryName(id), a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last (the app's popups are PopupWindows). */
    static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup shows");
        return popup.getContentView();
    }
}
