package com.garvora.magic.me;

import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.stubserver.StubState;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab: logged out it asks for a login; after the login it shows the user's counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void loggedOutAsksForLoginThenShowsCountsFromServer() throws Exception {
        MainActivity main = AppHost.startToMain();
        StubState state = StubServer.state();
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        String me = state.addUser("Me Tab", phone, AppUtils.md5Lower("secret1"));
        String other = state.addUser("Fan One", phone + "1", "x");
        state.relate("focus_user:" + other, me);
        state.relate("focus_user:" + me, other);
        state.relate("focus_singer:" + me, "s1");

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        HomeSetFragment set = AppHost.shown(main, HomeSetFragment.class);
        View root = set.getView();
        assertEquals(main.getString(R.string.login_register), ((TextView) root.findViewById(R.id.tvUserName)).getText().toString());

        AppHost.tap(root, R.id.btnSetShop);
        AppHost.logIn(main, phone, "secret1");

        assertEquals("Me Tab", ((TextView) root.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewUserNum).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.tvSetFocusNum)).getText().toString().endsWith("2"));
        assertTrue(((TextView) root.findViewById(R.id.tvSetFansNum)).getText().toString().endsWith("1"));
    }
}
