package com.garvora.magic.accounts;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** The account screens as a user reaches them: the "my" tab of the main screen and the login it asks for. */
final class Accounts {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Accounts() {
    }

    /** Ends a test that started the app: its screens close and the user kept in the process is forgotten. */
    static void end() {
        AppHost.closeApp();
        AppPrefs.logout();
    }

    /** A phone number no other test uses (11 digits, as AppUtils.isPhoneNumber wants). */
    static String newPhone() {
        return "139" + String.format("%08d", SEQ.incrementAndGet() % 100000000);
    }

    /** An account kept by the server that signs in with this phone and password. */
    static String addAccount(String name, String phone, String password) {
        AppHost.startServer();
        return StubServer.state().addUser(name, phone, AppUtils.md5Lower(password));
    }

    /** Taps the "my" tab of the bottom bar and returns its fragment. */
    static HomeSetFragment openMyTab(MainActivity main) {
        main.findViewById(R.id.rbHomeTabMy).performClick();
        AppHost.runFor(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeSetFragment) return (HomeSetFragment) f;
        }
        throw new AssertionError("the my tab shows no HomeSetFragment");
    }

    /** Taps the user row of the "my" tab, which asks for a login while nobody is signed in. */
    static LoginActivity openLogin(MainActivity main) {
        openMyTab(main).getView().findViewById(R.id.viewUserInfo).performClick();
        return AppHost.followTo(main, LoginActivity.class);
    }

    /** Logs out as the user does: "my" tab, more settings, exit, log out. */
    static void logoutFromSettings(MainActivity main) {
        openMyTab(main).getView().findViewById(R.id.btnOpenMore).performClick();
        AppHost.runFor(500);
        AppHost.shown(main, SetMoreFragment.class).getView().findViewById(R.id.btnExit).performClick();
        latestPopup().findViewById(R.id.btnLoginOut).performClick();
        AppHost.runFor(500);
    }

    /** Types the phone and password on the login screen and taps the login button. */
    static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, password);
        login.findViewById(R.id.btnLogin).performClick();
        AppHost.runFor(2000);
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

    /** The text of the app's last toast (ToastHelper shows it in its own view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View v = toast.getView();
        TextView tips = v == null ? null : (TextView) v.findViewById(R.id.tvTips);
        return tips != null ? tips.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
