package com.garvora.magic.links;

import android.view.View;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Labels;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The taste profile: login loads the user's label scores, playing raises them, recommendations read them, logout deletes them. */
@RunWith(RobolectricTestRunner.class)
public class TasteProfileTest {

    @Before
    @After
    public void reset() {
        Links.reset();
    }

    @Test
    public void loginLoadsScoresPlayingRaisesThemRecommendationsReadThemLogoutDeletesThem() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = Links.logIn(main, 1001, 2002);
        AppHost.runFor(500);
        Map<String, Long> scores = Links.labelScores(uid);
        assertEquals(Long.valueOf(50), scores.get("1001"));
        assertEquals(Long.valueOf(50), scores.get("2002"));

        String song = StubServer.state().addMusicLike("m1", Links.unique("Taste "), 0, 0);
        StubServer.state().setLabels(song, 1001, 3003);
        Links.openLink("garvora://music/" + song);
        AppHost.runFor(2000);
        scores = Links.labelScores(uid);
        assertTrue(scores.toString(), scores.get("1001") > 50);
        assertTrue(scores.toString(), scores.get("3003") >= 2);
        assertEquals(Long.valueOf(50), scores.get("2002"));

        Labels labels = MusicDataManager.getLabels().toBlocking().first();
        assertEquals("1001", labels.feels.get(0).label);
        assertEquals("2002", labels.genres.get(0).label);
        assertEquals("3003", labels.specs.get(0).label);

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnOpenMore);
        AppHost.tap(Links.awaitTop(main, SetMoreFragment.class).getView(), R.id.btnExit);
        PopupWindow exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        exit.getContentView().findViewById(R.id.btnLoginOut).performClick();
        AppHost.runFor(1000);
        assertTrue(Links.labelScores(uid).isEmpty());
    }
}
