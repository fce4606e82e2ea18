/*
 * Checks InitCodeActivity against codes the server makes: a fresh code opens the login once and is
 * refused the second time, and a blank code is refused. open brings the app to the main screen
 * first, then builds the activity directly with an empty intent. submit types a code, taps the
 * button and waits. Each test must call open, because end destroys the controller that open sets.
 */
package com.garvora.magic.accounts;

import android.content.Intent;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.InitCodeActivity;
import com.garvora.magic.activities.LoginActivity;
import com.garvora.magic.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invite (activation) code: a code made by the server (the call CreateCodeFragment makes) is accepted once on
 * InitCodeActivity, which then opens the login. Nothing in the app's screens opens InitCodeActivity, so the
 * test starts it from its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    private ActivityController<InitCodeActivity> controller;

    @After
    public void end() {
        controller.destroy();
        AppHost.reset();
    }

    private InitCodeActivity open() throws Exception {
        AppHost.startToMain();
        controller = Robolectric.buildActivity(InitCodeActivity.class, new Intent()).setup();
        return controller.get();
    }

    private static void submit(InitCodeActivity screen, String code) {
        Accounts.type(screen, R.id.etInitCode, code);
        screen.findViewById(R.id.btnInItCode).performClick();
        AppHost.runFor(1500);
    }

    @Test
    public void createdCodeActivatesOnceAndOpensLogin() throws Exception {
        InitCodeActivity screen = open();
        // The API client's fetchVerify call is run synchronously, and the code is read from the
        // "code" key of its response body.
        String code = ApiClient.getInstance().fetchVerify().execute().body().get("code");

        submit(screen, code);
        // getNextStartedActivity removes the intent it returns, so the null check after the second
        // submit sees only what that submit started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        submit(screen, code);
        assertEquals("激活码无效", AppHost.lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        InitCodeActivity screen = open();
        // Three spaces are refused like an empty field, so the input must be trimmed before the
        // check.
        submit(screen, "   ");
        assertEquals(screen.getString(R.string.init_code_empty), AppHost.lastToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
