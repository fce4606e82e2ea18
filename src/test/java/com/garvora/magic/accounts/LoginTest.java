package com.garvora.magic.accounts;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in from the "my" tab, the refusals of the login screen, the third-party logins and log out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void end() {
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
        assertEquals(login.getString(R.string.phone), AppHost.lastToast());
        Accounts.submitLogin(login, phone, "");
        assertEquals(login.getString(R.string.pwd), AppHost.lastToast());
        Accounts.submitLogin(login, phone, "wrong");
        assertEquals("手机号或密码错误", AppHost.lastToast());
        Accounts.submitLogin(login, "Bob " + phone, "wrong");
        assertEquals("not a phone: checked as a nickname", "昵称或密码错误", AppHost.lastToast());

        assertNull(AppPrefs.getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void thirdPartyLoginsAreRefusedByTheSignInStandIn() throws Exception {
        MainActivity main = AppHost.startToMain();
        LoginActivity login = Accounts.openLogin(main);

        int[] buttons = {R.id.tvQq, R.id.tvWechat, R.id.tvSinaweibo};
        String[] names = {QQ.NAME, Wechat.NAME, SinaWeibo.NAME};
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            AppHost.runFor(500);
            assertEquals(login.getString(R.string.login_plug_error, names[i]), AppHost.lastToast());
        }
        assertNull(AppPrefs.getUser());
    }

    @Test
    public void logoutFromSettingsForgetsUser() throws Exception {
        String phone = AppHost.newPhone();
        AppHost.addAccount("Cat " + phone, phone, "pw");
        MainActivity main = AppHost.startToMain();
        Accounts.submitLogin(Accounts.openLogin(main), phone, "pw");
        HomeSetFragment my = AppHost.openMyTab(main);

        Accounts.logoutFromSettings(main);

        assertNull(AppPrefs.getUser());
        assertEquals(main.getString(R.string.hy_login_out_ok), AppHost.lastToast());
        assertEquals(main.getString(R.string.login_register), Accounts.text(my.getView(), R.id.tvUserName));
    }
}
