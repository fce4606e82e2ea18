/*
 * Registers new accounts on the register screen opened from the login screen, with the stub server
 * recording the codes it sends. fillAndRequestCode fills name, phone and password, asks for a code
 * and returns the code the stub server recorded for that phone. Each test can then type either
 * that code or another one. The checks cover the server's user record, the saved user, the code
 * button's countdown and whether the form's fields and controls are usable on small screens.
 */
package com.garvora.magic.accounts;

import android.os.Looper;
import android.widget.Button;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.RegisterActivity;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen: the code is sent and counted down, the account is made with it, the user ends logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void end() {
        AppHost.reset();
    }

    private static RegisterActivity openRegister() throws Exception {
        MainActivity main = AppHost.startToMain();
        LoginActivity login = Accounts.openLogin(main);
        login.findViewById(R.id.btnRegister).performClick();
        // The login screen's register button starts RegisterActivity, and followTo hands back that
        // new activity for the test to act on.
        return AppHost.followTo(login, RegisterActivity.class);
    }

    /** Fills the form and asks for a code; returns the code the server sent to the phone. */
    private static String fillAndRequestCode(RegisterActivity register, String name, String phone) {
        Accounts.type(register, R.id.etNickname, name);
        Accounts.type(register, R.id.etPhone, phone);
        Accounts.type(register, R.id.etPwd, "newpass");
        register.findViewById(R.id.btnVerCode).performClick();
        AppHost.runFor(1500);
        // The 1500 ms run lets the code request reach the stub server before its recorded code is
        // read.
        return StubServer.sentCode(phone);
    }

    @Test
    public void registerWithSentCodeEndsLoggedIn() throws Exception {
        String phone = AppHost.newPhone();
        RegisterActivity register = openRegister();
        Button codeButton = (Button) register.findViewById(R.id.btnVerCode);
        // Read before the request so the test can later check that the button gets this same text
        // back once the countdown ends.
        String buttonText = codeButton.getText().toString();

        String code = fillAndRequestCode(register, "Dan " + phone, phone);
        assertNotNull("the server sent a code", code);
        assertFalse("the code button counts down", codeButton.isEnabled());
        // Right after the request the button shows seconds in the fifties, as in 59 s or 59s, so
        // the countdown starts just under a minute.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("5\\d s|5\\ds"));

        Accounts.type(register, R.id.etVerCode, code);
        register.findViewById(R.id.tvAgree).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        AppHost.runFor(2000);

        JsonObject kept = StubServer.state().findRecord("users", "phone", phone);
        assertEquals("Dan " + phone, kept.get("name").getAsString());
        // The stored password equals AppUtils.md5Lower of the typed password, not the plain text.
        assertEquals(AppUtils.md5Lower("newpass"), kept.get("password").getAsString());
        assertEquals(kept.get("_id").getAsString(), AppPrefs.getUser().id);
        assertTrue(register.isFinishing());

        // Moves the paused main looper clock on a full minute so all posted countdown ticks run.
        // The button must be enabled again with its first text, even though the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue("the code button is back after the countdown", codeButton.isEnabled());
        assertEquals(buttonText, codeButton.getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndTheAgreementIsAskedFor() throws Exception {
        String phone = AppHost.newPhone();
        RegisterActivity register = openRegister();
        String code = fillAndRequestCode(register, "Eve " + phone, phone);

        Accounts.type(register, R.id.etVerCode, "0000");
        register.findViewById(R.id.tvAgree).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        AppHost.runFor(2000);
        assertEquals(register.getString(R.string.ver_code_error), AppHost.lastToast());
        // A refused code must leave no user record for the phone.
        assertNull(StubServer.state().findRecord("users", "phone", phone));

        // not agreed: the agreement shows first, and agreeing there registers
        Accounts.type(register, R.id.etVerCode, code);
        // The first attempt already ticked the agreement, so this second click unticks it.
        // Registering then shows the agreement popup instead of sending the request.
        register.findViewById(R.id.tvAgree).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        AppHost.runFor(300);
        android.view.View agreement = Accounts.latestPopup();
        assertTrue("the agreement text shows", Accounts.text(agreement, R.id.tvTitle).length() > 20);
        assertNull(StubServer.state().findRecord("users", "phone", phone));
        // Agreeing in the popup goes on to register with the correct code typed above.
        agreement.findViewById(R.id.btnOk).performClick();
        AppHost.runFor(2000);
        assertNotNull(StubServer.state().findRecord("users", "phone", phone));
        assertEquals("Eve " + phone, AppPrefs.getUser().name);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void formFitsAPhone() throws Exception {
        // The array pairs each input's id with a string resource, and the ids after it are
        // controls. All of them are checked on a 360 by 640 dp screen with native graphics, so
        // layout sizes are real.
        Accounts.assertUsable(openRegister(), new int[]{R.id.etNickname, R.string.nickname_hit, R.id.etPhone, R.string.phone,
                R.id.etPwd, R.string.pwd, R.id.etVerCode, R.string.ver_code},
                R.id.btnVerCode, R.id.cbCheck, R.id.tvAgree, R.id.tvAgreement, R.id.btnRegister);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeFieldAndAgreeFitTheDefaultScreen() throws Exception {
        // The same check, with only the code field and the agree control, on Robolectric's default
        // screen size.
        Accounts.assertUsable(openRegister(), new int[]{R.id.etVerCode, R.string.ver_code}, R.id.tvAgree);
    }
}
