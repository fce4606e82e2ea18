/*
 * Checks singer screens against the stub server. A signed-in user opens Lin Qing's page from the
 * home tab's singer row, finds a song with covers, and follows then unfollows singer s1 in the
 * server's focus_singer relation. The popularity list must show singers from the server. Two tests
 * go through the singer application, opened from the Me tab by openApplication and filled by
 * fillWithWrongCode. There, a blank phone and a wrong code each give their own toast, and backing
 * out while the code is being checked must leave the form.
 */
package com.garvora.magic.browse;

import android.view.View;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.fragments.SingerApplyFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.fragments.SingerPopularityListFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Singers: a singer's page with songs, follow and unfollow; the popularity list; the singer application. */
@RunWith(RobolectricTestRunner.class)
public class SingerTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void singerPageShowsSongsAndFollows() throws Exception {
        MainActivity main = AppHost.startToMain();
        // The user id keys the focus_singer relation checked after each tap.
        String uid = AppHost.signIn(main, AppHost.unique("Browser"));
        View home = AppHost.shown(main, HomeRdFragment.class).getView();
        AppHost.clickText(home.findViewById(R.id.rvHomeRdItemSinger), "Lin Qing");
        View page = AppHost.awaitTop(main, SingerFragment.class).getView();
        AppHost.runFor(1500);
        assertTrue(Browse.names(page), Browse.names(page).contains("Morning Tone"));
        Browse.assertCoversWithSongs(page);

        AppHost.tap(page, R.id.btnFocus);
        // The first tap follows, so this user's focus_singer relation must hold s1; the second tap
        // unfollows.
        AppHost.runFor(1000);
        assertTrue(StubServer.state().related("focus_singer:" + uid).contains("s1"));
        AppHost.tap(page, R.id.btnFocus);
        AppHost.runFor(1000);
        assertFalse(StubServer.state().related("focus_singer:" + uid).contains("s1"));
    }

    @Test
    public void popularityListFromServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        // The more-singers entry on the home tab opens the popularity list.
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.rlHomeRdItemMoreSinger);
        View list = AppHost.awaitTop(main, SingerPopularityListFragment.class).getView();
        AppHost.runFor(1500);
        String singers = Browse.names(list);
        assertTrue(singers, singers.contains("Mo Yan") && singers.contains("Blue Harbour"));
    }

    @Test
    public void applicationRefusesWrongVerificationCode() throws Exception {
        MainActivity main = AppHost.startToMain();
        View form = openApplication(main);
        ((EditText) form.findViewById(R.id.etPhone)).setText("");
        AppHost.tap(form, R.id.btnFinish);
        assertEquals(main.getString(R.string.tv_singer_phone_hit), AppHost.lastToast());
        fillWithWrongCode(form);
        AppHost.tap(form, R.id.btnFinish);
        // The wrong code is refused only after the server answers, hence the wait before reading
        // the toast.
        AppHost.runFor(2000);
        assertEquals(main.getString(R.string.ver_code_error), AppHost.lastToast());
    }

    @Test
    public void leavingTheApplicationWhileAWrongCodeIsCheckedReturnsToTheMeTab() throws Exception {
        MainActivity main = AppHost.startToMain();
        View form = openApplication(main);
        fillWithWrongCode(form);
        AppHost.tap(form, R.id.btnFinish);
        // Back is tapped right after submitting, while the code is still being checked; after the
        // wait the form must no longer be on top.
        AppHost.tap(form.findViewById(R.id.navBarBack), R.id.tvMenuLeft);
        AppHost.runFor(2000);
        assertFalse(AppHost.top(main) instanceof SingerApplyFragment);
    }

    /** Signs a new user in and opens the singer application from the Me tab. */
    private static View openApplication(MainActivity main) throws Exception {
        // Each call signs in a new, unique user before the Me tab is opened.
        AppHost.signIn(main, AppHost.unique("Browser"));
        // The Me tab's radio button is looked up from the window's decor view, outside any
        // fragment's view.
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnSingerApply);
        return AppHost.awaitTop(main, SingerApplyFragment.class).getView();
    }

    /** Fills the application with valid details and a code that was never sent. */
    private static void fillWithWrongCode(View form) {
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.etVerCode)).setText("0000");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.etRealName)).setText("Lin Real");
    }
}
