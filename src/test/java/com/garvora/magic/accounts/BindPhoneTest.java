/*
 * Drives BindPhoneActivity with the intent the login screen would send and checks the binding
 * against the server's stored users. Each test first makes accounts on the server. open starts the
 * app to MainActivity and builds the bind screen directly. bind fills in the phone, asks for a
 * code, reads the code the server sent to that phone and submits it. open sets the controller that
 * end destroys, so every test must call open.
 */
package com.garvora.magic.accounts;

import android.content.Intent;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.BindPhoneActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Bind a phone. The login screen opens this screen (uid and "key_is_boolean" in the intent) when a third-party
 * account has no phone (LoginTest goes that way); these tests open it with that intent.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private ActivityController<BindPhoneActivity> controller;
    private MainActivity main;

    @After
    public void end() {
        controller.destroy();
        AppHost.reset();
    }

    /**
     * main is kept so that a test can go on from the same main screen to the login afterwards.
     */
    private BindPhoneActivity open(String uid) throws Exception {
        main = AppHost.startToMain();
        Intent intent = new Intent(main, BindPhoneActivity.class);
        intent.putExtra("key_is_boolean", false);
        intent.putExtra("uid", uid);
        controller = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Package-private and static so that LoginTest can reuse it on the bind screen its platform
     * login opens. The code is read from StubServer only after the code request has had its 1500
     * ms to arrive.
     */
    static void bind(BindPhoneActivity bind, String phone) {
        Accounts.type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.btnVerCode).performClick();
        AppHost.runFor(1500);
        Accounts.type(bind, R.id.etVerCode, StubServer.sentCode(phone));
        bind.findViewById(R.id.btnFinish).performClick();
        AppHost.runFor(1500);
    }

    @Test
    public void boundPhoneIsKeptByServerAndSignsIn() throws Exception {
        // An empty phone makes an account that still needs a phone bound.
        String uid = AppHost.addAccount("Hal", "", "pw");
        String phone = AppHost.newPhone();
        BindPhoneActivity bind = open(uid);

        bind(bind, phone);

        assertFalse("the code button counts down", bind.findViewById(R.id.btnVerCode).isEnabled());
        assertEquals(phone, StubServer.state().findRecord("users", "_id", uid).get("phone").getAsString());
        assertTrue(bind.isFinishing());
        // Logging in with the bound phone and the account's password shows that the server matches
        // the phone to the same user id.
        Accounts.submitLogin(Accounts.openLogin(main), phone, "pw");
        assertEquals(uid, AppPrefs.getUser().id);
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() throws Exception {
        String taken = AppHost.newPhone();
        AppHost.addAccount("Ida", taken, "pw");
        String uid = AppHost.addAccount("Jon", "", "pw");
        BindPhoneActivity bind = open(uid);

        bind(bind, taken);

        assertEquals("该手机号已绑定", AppHost.lastToast());
        // The other account's phone was not written onto this user, and the screen stays open so
        // the user can try again.
        assertFalse(StubServer.state().findRecord("users", "_id", uid).get("phone").getAsString().equals(taken));
        assertFalse(bind.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void formFitsAPhone() throws Exception {
        // At 360x640 dp, both fields must carry their hint strings, and the fields and both
        // buttons must be reachable on screen.
        Accounts.assertUsable(open(AppHost.addAccount("Kay", "", "pw")), new int[]{R.id.etPhone, R.string.phone,
                R.id.etVerCode, R.string.ver_code}, R.id.btnVerCode, R.id.btnFinish);
    }
}
