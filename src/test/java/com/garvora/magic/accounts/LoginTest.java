/*
 * Exercises LoginActivity as reached from the "my" tab. The tests cover a phone login, the
 * refusals for empty fields and wrong credentials, a WeChat sign-in that creates a user and then
 * binds a phone, and logout from the settings. Accounts are made on the server beforehand, and
 * results are read from AppPrefs and from the server's users records. The WeChat account used for
 * the sign-in comes from a system property, so end clears it along with resetting the host.
 */
package com.garvora.magic.accounts;

import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.BindPhoneActivity;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in from the "my" tab, the refusals of the login screen, a third-party login and log out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The value set under this key has the form "platform id:name", as the platform test sets it.
     */
    private static final String WECHAT_ACCOUNT = "sharesdk.account." + Wechat.NAME;

    @After
    public void end() {
        System.clearProperty(WECHAT_ACCOUNT);
        AppHost.reset();
    }

    @Test
    public void loginFromMyTabKeepsUserAndShowsIt() throws Exception {
        String phone = AppHost.newPhone();
        String uid = AppHost.addAccount("Ann " + phone, phone, "secret1");
        MainActivity main = AppHost.startToMain();
        LoginActivity login = Accounts.openLogin(main);

        Accounts.submitLogin(login, phone, "secret1");

        assertEquals(uid, AppPrefs.getUser().id);
        // A successful login also keeps the phone as the last one used.
        assertEquals(phone, AppPrefs.getLastPhone());
        assertTrue("the login screen closes", login.isFinishing());
        HomeSetFragment my = AppHost.openMyTab(main);
        assertEquals("Ann " + phone, Accounts.text(my.getView(), R.id.tvUserName));
    }

    @Test
    public void emptyFieldsAndWrongPasswordsAreRefused() throws Exception {
        String phone = AppHost.newPhone();
        AppHost.addAccount("Bob " + phone, phone, "right");
        MainActivity main = AppHost.startToMain();
        LoginActivity login = Accounts.openLogin(main);

        Accounts.submitLogin(login, "", "right");
        // Each empty field is refused with a toast of that field's hint string: phone for the
        // phone, pwd for the password.
        assertEquals(login.getString(R.string.phone), AppHost.lastToast());
        Accounts.submitLogin(login, phone, "");
        assertEquals(login.getString(R.string.pwd), AppHost.lastToast());
        Accounts.submitLogin(login, phone, "wrong");
        assertEquals("手机号或密码错误", AppHost.lastToast());
        // Input that is not a phone number is checked as a nickname, which draws a different
        // refusal message.
        Accounts.submitLogin(login, "Bob " + phone, "wrong");
        assertEquals("not a phone: checked as a nickname", "昵称或密码错误", AppHost.lastToast());

        assertNull(AppPrefs.getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void platformSignInMakesTheUserThenBindsAPhone() throws Exception {
        MainActivity main = AppHost.startToMain();
        LoginActivity login = Accounts.openLogin(main);
        login.findViewById(R.id.tvWechat).performClick();
        AppHost.runFor(500);
        // With the property unset no account is given, so the sign-in fails with login_plug_error
        // formatted with the platform name.
        assertEquals("no account named", login.getString(R.string.login_plug_error, Wechat.NAME), AppHost.lastToast());

        String platId = AppHost.unique("wx");
        // For example, "wx…:Wei" should give the server user plat_id "wx…" and the name "Wei".
        System.setProperty(WECHAT_ACCOUNT, platId + ":Wei");
        login.findViewById(R.id.tvWechat).performClick();
        AppHost.runFor(2000);
        // The sign-in alone creates a server user and signs it in; getUser() would be null
        // otherwise and this line would throw.
        String uid = AppPrefs.getUser().id;
        assertEquals(platId, StubServer.state().findRecord("users", "_id", uid).get("plat_id").getAsString());
        assertEquals("Wei", AppPrefs.getUser().name);

        String phone = AppHost.newPhone();
        // The new platform account has no phone, so the login moves on to BindPhoneActivity, which
        // bind then completes.
        BindPhoneTest.bind(AppHost.followTo(login, BindPhoneActivity.class), phone);
        assertEquals(phone, StubServer.state().findRecord("users", "_id", uid).get("phone").getAsString());
        assertEquals(uid, AppPrefs.getUser().id);

        AppHost.logoutFromSettings(main);
        Accounts.submitLogin(Accounts.openLogin(main), phone, "secret1");
        // An account made by platform sign-in has no password, so even its bound phone cannot log
        // in with one.
        assertEquals("the account has no password", "手机号或密码错误", AppHost.lastToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginFormFitsAPhone() throws Exception {
        LoginActivity login = Accounts.openLogin(AppHost.startToMain());
        // At 360x640 dp, both fields must carry their hint strings, and the login, register and
        // four platform buttons must be reachable.
        Accounts.assertUsable(login, new int[]{R.id.etPhone, R.string.phone, R.id.etPwd, R.string.pwd},
                R.id.btnLogin, R.id.btnRegister, R.id.tvFacebook, R.id.tvQq, R.id.tvSinaweibo, R.id.tvWechat);
    }

    @Test
    public void logoutFromSettingsForgetsUser() throws Exception {
        String phone = AppHost.newPhone();
        AppHost.addAccount("Cat " + phone, phone, "pw");
        MainActivity main = AppHost.startToMain();
        Accounts.submitLogin(Accounts.openLogin(main), phone, "pw");
        // The tab's fragment is taken before logout so its user name view can be read afterwards.
        HomeSetFragment my = AppHost.openMyTab(main);

        AppHost.logoutFromSettings(main);

        assertNull(AppPrefs.getUser());
        assertEquals(main.getString(R.string.hy_login_out_ok), AppHost.lastToast());
        // Once nobody is signed in, the name row shows the login_register text in place of a name.
        assertEquals(main.getString(R.string.login_register), Accounts.text(my.getView(), R.id.tvUserName));
    }
}
