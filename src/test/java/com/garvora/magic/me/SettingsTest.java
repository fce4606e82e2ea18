/*
 * Walks through settings reached from the Me tab; each test first logs in a fresh account with
 * MeSteps.logInFromMeTab and keeps the Me tab view to read values back. The first test picks rows
 * in the play and download quality lists and checks the Me tab labels against the same index of
 * their string arrays. It then flips the offline switch, clears the cache, and logs out, after
 * which there is no user and the counts are hidden. The other tests pick the second background and
 * the second sound with a real touch in their popups, and choose the internal download path.
 */
package com.garvora.magic.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.DownloadRateChangeFragment;
import com.garvora.magic.fragments.PlayRateChangeFragment;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings from the Me tab: play and download quality, background and sound, the offline switch, clearing the cache, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void qualityOfflineCacheAndLogout() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        AppHost.addAccount("Set User", phone, "secret1");
        View me = MeSteps.logInFromMeTab(main, phone);
        assertNotNull(AppPrefs.getUser());

        AppHost.tap(me, R.id.btnPlayRate);
        RecyclerView rates = AppHost.shown(main, PlayRateChangeFragment.class).getView().findViewById(R.id.rvList);
        AppHost.tapRow(rates, 1);
        // Row 1 of the list matches index 1 of play_rate_titles, and the Me tab shows that title
        // once the row is picked.
        String chosen = main.getResources().getStringArray(R.array.play_rate_titles)[1];
        assertEquals(chosen, ((TextView) me.findViewById(R.id.tvPlayRateValue)).getText().toString());

        // the download list offers the three rates that a download handles (0 to 2)
        AppHost.tap(me, R.id.btnDownloadRate);
        rates = AppHost.shown(main, DownloadRateChangeFragment.class).getView().findViewById(R.id.rvList);
        assertEquals(3, rates.getAdapter().getItemCount());
        AppHost.tapRow(rates, 2);
        chosen = main.getResources().getStringArray(R.array.download_rate_titles)[2];
        assertEquals(chosen, ((TextView) me.findViewById(R.id.tvDownloadRateValue)).getText().toString());

        AppHost.tap(me, R.id.btnOpenMore);
        View set = AppHost.shown(main, SetMoreFragment.class).getView();
        // Reads the current state first, so the check holds whichever way the switch starts.
        boolean offline = AppPrefs.isOfflineState();
        AppHost.tap(set, R.id.ivOfflineSwitch);
        assertEquals(!offline, AppPrefs.isOfflineState());

        AppHost.tap(set, R.id.btnClearCache);
        // Clearing the cache asks for confirmation in a popup first.
        AppHost.tapInPopup(R.id.btnOk);
        AppHost.runFor(1500);
        assertEquals(main.getString(R.string.hy_set_clear_cache_ok), AppHost.lastToast());

        AppHost.tap(set, R.id.btnExit);
        AppHost.tapInPopup(R.id.btnLoginOut);
        assertNull(AppPrefs.getUser());
        assertEquals(main.getString(R.string.login_register), ((TextView) me.findViewById(R.id.tvUserName)).getText().toString());
        // Logging out hides the counts view entirely (GONE), not just its numbers.
        assertEquals(View.GONE, me.findViewById(R.id.viewUserNum).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void secondBackgroundAndSoundArePickedInTheirPopups() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        AppHost.addAccount("Bg User", phone, "secret1");
        View me = MeSteps.logInFromMeTab(main, phone);

        AppHost.tap(me, R.id.btnBgChange);
        tapSecondRow(R.id.llContent);
        // Cancel only closes the popup; the pick made by the touch is kept, as the next checks
        // show.
        AppHost.tapInPopup(R.id.btnCancel);
        // The chosen background is stored as the shop id at the same index of bg_shopid.
        assertEquals(main.getResources().getIntArray(R.array.bg_shopid)[1], AppPrefs.getBgSid());
        assertEquals(main.getResources().getStringArray(R.array.bg_names)[1], ((TextView) me.findViewById(R.id.tvBgValue)).getText().toString());

        AppHost.tap(me, R.id.btnSoundChange);
        tapSecondRow(R.id.llSound);
        AppHost.tapInPopup(R.id.btnCancel);
        assertEquals(main.getResources().getStringArray(R.array.sound_names)[1], ((TextView) me.findViewById(R.id.tvSoundValue)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void downloadsAreSavedOnThePathPickedInItsPopup() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        AppHost.addAccount("Path User", phone, "secret1");
        View me = MeSteps.logInFromMeTab(main, phone);
        // Starts from the external path, so tapping the internal option makes a change that can be
        // seen.
        AppPrefs.setSavePath(false);

        AppHost.tap(me, R.id.btnOpenMore);
        AppHost.tap(AppHost.shown(main, SetMoreFragment.class).getView(), R.id.btnMusicSavePath);
        // The option not taken must still be tappable in the popup at this screen size.
        AppHost.assertTappable(AppHost.inPopup(R.id.rlExtPath));
        AppHost.tapInPopup(R.id.rlIntPath);
        assertTrue(AppPrefs.isSavePath());
        // The downloader's save root follows the chosen internal music directory.
        assertEquals(StorageUtils.getMusicDirectory(main, true), com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveRootPath());
    }

    /** Touches the radio of the second row of the shown popup's list as a finger does; its title shows whole and the row is picked. */
    private static void tapSecondRow(int listId) {
        View second = ((ViewGroup) AppHost.inPopup(listId)).getChildAt(1);
        TextView title = second.findViewById(R.id.tvTitle);
        AppHost.assertReachable("the second row's title", title);
        // The title row must be at least one line high, so its text is not clipped.
        assertTrue("the second row's title has room for its line", title.getHeight() >= title.getLineHeight());
        AppHost.assertTappable(second);
        RadioButton radio = second.findViewById(R.id.rbCheck);
        int[] at = new int[2];
        radio.getLocationInWindow(at);
        // The centre of the radio in window coordinates, where a finger would land.
        float x = at[0] + radio.getWidth() / 2f, y = at[1] + radio.getHeight() / 2f;
        // Dispatching a touch at a point from the root, rather than calling click, also tests that
        // nothing covers the radio.
        AppHost.touch(second.getRootView(), x, y);
        AppHost.runFor(300);
        assertTrue(radio.isChecked());
    }
}
