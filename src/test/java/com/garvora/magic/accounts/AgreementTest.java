package com.garvora.magic.accounts;

import android.content.Intent;
import android.webkit.WebView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.AgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agreement screen shows the agreement page that ships with the app (the register screen shows the same
 * page in its popup, see RegisterTest). Nothing in the app's screens opens AgreementActivity, so the test
 * starts it from its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private ActivityController<AgreementActivity> controller;

    @After
    public void end() {
        controller.destroy();
        AppHost.reset();
    }

    @Test
    public void agreementPageFromTheAppShows() throws Exception {
        AppHost.startToMain();
        controller = Robolectric.buildActivity(AgreementActivity.class, new Intent()).setup();
        AgreementActivity screen = controller.get();

        String url = shadowOf((WebView) screen.findViewById(R.id.wvContent)).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement.html", url);
        try (InputStream page = screen.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("agree"));
        }
        screen.findViewById(R.id.tvMenuLeft).performClick();
        assertTrue(screen.isFinishing());
    }
}
