/*
 * Walks the forgot-password flow from the "my" tab's login into ForgetPwdActivity, then checks the
 * stored password and who is signed in. openForgetPwd reaches the screen by the login's right
 * top-bar item. fill types the phone, requests a code, reads the code the server sent to that
 * phone, types both passwords and submits. The server record holds the lowercase MD5 from
 * AppUtils.md5Lower, not the plain password, so the assertions compare hashes.
 */
package com.garvora.magic.accounts;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.ForgetPwdActivity;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgot password, opened from the login screen's top bar: a code, a new password, then the new one logs in and the old one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @After
    public void end() {
        AppHost.reset();
    }

    private static ForgetPwdActivity openForgetPwd(MainActivity main) {
        LoginActivity login = Accounts.openLogin(main);
        login.findViewById(R.id.tvMenuRight).performClick();
        return AppHost.followTo(login, ForgetPwdActivity.class);
    }

    /**
     * The confirm argument goes into the second password field on its own, so a test can make the
     * two fields differ.
     */
    private static void fill(ForgetPwdActivity forget, String phone, String pwd, String confirm) {
        Accounts.type(forget, R.id.etPhone, phone);
        forget.findViewById(R.id.btnVerCode).performClick();
        AppHost.runFor(1500);
        Accounts.type(forget, R.id.etVerCode, StubServer.sentCode(phone));
        Accounts.type(forget, R.id.etPwd, pwd);
        Accounts.type(forget, R.id.etPwdConform, confirm);
        forget.findViewById(R.id.btnSure).performClick();
        AppHost.runFor(2000);
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        String phone = AppHost.newPhone();
        String uid = AppHost.addAccount("Fay " + phone, phone, "oldpass");
        MainActivity main = AppHost.startToMain();
        ForgetPwdActivity forget = openForgetPwd(main);

        fill(forget, phone, "newpass", "newpass");

        // The record is found by phone, and its password field must equal md5Lower("newpass").
        assertEquals(AppUtils.md5Lower("newpass"), StubServer.state().findRecord("users", "phone", phone).get("password").getAsString());
        // Setting the new password also signs the user in, with no separate login step.
        assertEquals("logged in with the new password", uid, AppPrefs.getUser().id);
        assertTrue(forget.isFinishing());

        AppHost.logoutFromSettings(main);
        // Back leaves the settings reached for the logout, so the "my" tab and its login can be
        // opened again.
        main.onBackPressed();
        LoginActivity login = Accounts.openLogin(main);
        Accounts.submitLogin(login, phone, "oldpass");
        // The old password is now refused with the server's wrong-credentials message, and nobody
        // is signed in.
        assertEquals("手机号或密码错误", AppHost.lastToast());
        assertNull(AppPrefs.getUser());
        // The same login screen is reused, since the refused login left it open.
        Accounts.submitLogin(login, phone, "newpass");
        assertEquals(uid, AppPrefs.getUser().id);
    }

    @Test
    public void unequalConfirmationAndUnknownPhoneAreRefused() throws Exception {
        String phone = AppHost.newPhone();
        AppHost.addAccount("Gus " + phone, phone, "keep");
        MainActivity main = AppHost.startToMain();
        ForgetPwdActivity forget = openForgetPwd(main);

        fill(forget, phone, "one", "two");
        // A confirmation that differs from the password is refused with the app's set_pwd_error
        // string.
        assertEquals(forget.getString(R.string.set_pwd_error), AppHost.lastToast());

        String stranger = AppHost.newPhone();
        fill(forget, stranger, "one", "one");
        // A phone with no account gets the server's refusal, even though the code and passwords
        // are valid.
        assertEquals("该手机号未注册", AppHost.lastToast());

        // After both refusals the account's hash is still that of "keep", so neither attempt
        // changed the server.
        assertEquals(AppUtils.md5Lower("keep"), StubServer.state().findRecord("users", "phone", phone).get("password").getAsString());
        assertNull(AppPrefs.getUser());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void formFitsAPhone() throws Exception {
        // At 360x640 dp, all four fields must carry their hint strings, and the fields and both
        // buttons must be reachable.
        Accounts.assertUsable(openForgetPwd(AppHost.startToMain()), new int[]{R.id.etPhone, R.string.phone,
                R.id.etPwd, R.string.pwd, R.id.etPwdConform, R.string.pwd_confirm, R.id.etVerCode, R.string.ver_code},
                R.id.btnVerCode, R.id.btnSure);
    }
}
