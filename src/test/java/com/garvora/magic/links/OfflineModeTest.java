/*
 * Tests two switches on the settings "more" screen. network sets the active connection the app
 * sees, so starts on mobile data and on Wi-Fi can be compared; with offline on, a start without
 * Wi-Fi must land on OfflineManagerFragment. The lock switch is checked by sending the app's
 * "hy_screen_on" broadcast and looking in the started-activities queue for LockScreenActivity.
 * Both preferences are set false before and after each test so neither switch carries into another
 * test.
 */
package com.garvora.magic.links;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.LockScreenActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.fragments.local.OfflineManagerFragment;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline mode and the lock-screen switch in the settings: offline on and no Wi-Fi, the app opens on the local and downloaded music. */
@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
        AppPrefs.setOfflineState(false);
        AppPrefs.setLockState(false);
    }

    @Test
    public void offlineOnOpensTheLocalMusicWithoutWifiAndTheLockSwitchShowsTheLockScreen() throws Exception {
        // Mobile data from the first start; offline is still off, so the main screen must not open
        // on the offline list.
        network(ConnectivityManager.TYPE_MOBILE);
        MainActivity main = AppHost.startToMain();
        assertFalse(AppHost.top(main) instanceof OfflineManagerFragment);
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnOpenMore);
        SetMoreFragment set = AppHost.awaitTop(main, SetMoreFragment.class);
        AppHost.tap(set.getView(), R.id.ivOfflineSwitch);
        AppHost.tap(set.getView(), R.id.ivLockSwitch);
        // Each tap toggles its preference from the false that reset stored to true.
        assertTrue(AppPrefs.isOfflineState());
        assertTrue(AppPrefs.isLockState());

        // the screen comes on while music plays: the player's receiver shows the lock screen
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent("hy_screen_on").setPackage(app.getPackageName()));
        AppHost.runFor(300);
        // nextActivity skips other started activities and returns null if no lock screen was
        // started, which fails this check.
        assertEquals(LockScreenActivity.class.getName(), nextActivity(app));

        // the next start without Wi-Fi opens on the offline music; with Wi-Fi it does not
        AppHost.closeApp();
        main = AppHost.startToMain();
        AppHost.awaitTop(main, OfflineManagerFragment.class);
        AppHost.closeApp();
        // Switched to Wi-Fi before the third start; the offline switch is still on.
        network(ConnectivityManager.TYPE_WIFI);
        main = AppHost.startToMain();
        assertFalse(AppHost.top(main) instanceof OfflineManagerFragment);

        // switched off again: no lock screen
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnOpenMore);
        AppHost.tap(AppHost.awaitTop(main, SetMoreFragment.class).getView(), R.id.ivLockSwitch);
        assertFalse(AppPrefs.isLockState());
        // Empties the started-activities queue so the last check sees only what the second
        // broadcast starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start asked for
        }
        app.sendBroadcast(new Intent("hy_screen_on").setPackage(app.getPackageName()));
        AppHost.runFor(300);
        // With the lock switch off, the screen-on broadcast must start no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static String nextActivity(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LockScreenActivity.class.getName())) return i.getComponent().getClassName();
        }
        return null;
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The info is CONNECTED and available with subtype 0; only the type differs between calls.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
