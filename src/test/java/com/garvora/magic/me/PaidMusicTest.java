/*
 * Drives a paid song from its link to the pay screen against the stub server. The song is added
 * with a price of 30 and uploader u100. Opening its link shows a popup naming it, and the popup's
 * OK leads to MusicPayFragment. A WeChat tap made before logging in records no order. After logIn,
 * a second tap records one order for the song with value 30 and status 0. The song is then still
 * not owned, the pay control stays enabled, and the link asks again.
 */
package com.garvora.magic.me;

import android.view.View;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.MusicPayFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid song: the pay screen asks for a login, then orders it from the server, the WeChat pay stand-in answers unpaid, and the song stays locked. */
@RunWith(RobolectricTestRunner.class)
public class PaidMusicTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void unpaidOrderLeavesSongLockedAndAskedForAgain() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Buyer", phone, "secret1");
        // The phone number goes into the title, so each run's song has its own name and the popup
        // checks cannot match a song left from another run.
        String name = "Paid Song " + phone;
        String paid = StubServer.state().addMusicLike("m1", name, 30, 0);
        StubServer.state().setUploader(paid, "u100");

        // a device gives the window's first focusable view the focus, which the app's popups anchor to
        shadowOf(main).setCurrentFocus(main.findViewById(R.id.rbHomeTabRd));
        AppHost.openLink("garvora://music/" + paid);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppHost.texts(ask.getContentView()).contains(name));
        AppHost.tapInPopup(R.id.btnOk);

        View pay = AppHost.shown(main, MusicPayFragment.class).getView();
        AppHost.tap(pay, R.id.viewWxPay);
        AppHost.logIn(main, phone, "secret1");
        // The first WeChat tap came before any login, so it only led to the login and placed no
        // order.
        assertTrue(StubServer.state().ordersOf(me).isEmpty());
        AppHost.tap(pay, R.id.viewWxPay);
        // Gives the order request time to reach the server before the server's orders are read.
        AppHost.runFor(1500);
        List<JsonObject> orders = StubServer.state().ordersOf(me);
        assertEquals(1, orders.size());
        assertEquals(paid, orders.get(0).get("music").getAsString());
        assertEquals(30, orders.get(0).get("value").getAsInt());
        assertEquals(0, orders.get(0).get("status").getAsInt());
        // Status 0 together with no owned-music record is what the test takes as unpaid, so the
        // pay control must still accept a tap.
        assertFalse(AppPrefs.hasOwnMusic(paid));
        assertTrue(pay.findViewById(R.id.viewWxPay).isEnabled());

        // The song is still not owned, so the same link raises the purchase popup again instead of
        // playing.
        AppHost.openLink("garvora://music/" + paid);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        assertTrue(AppHost.texts(again.getContentView()).contains(name));
    }
}
