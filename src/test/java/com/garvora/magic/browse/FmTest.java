package com.garvora.magic.browse;

import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.FmFragment;
import com.garvora.magic.fragments.HomeRdFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** FM (random songs), opened from the home tab: songs from the server, next, collect, play and pause (on a phone). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FmTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void fmPlaysRandomSongsNextAndCollect() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = AppHost.signIn(main, AppHost.unique("Browser"));
        AppHost.tap(AppHost.shown(main, HomeRdFragment.class).getView(), R.id.tvHomeRdItemFm);
        View fm = AppHost.awaitTop(main, FmFragment.class).getView();
        AppHost.runFor(2000);
        TextView name = fm.findViewById(R.id.tvSongName);
        String first = name.getText().toString();
        assertFalse("a song from the server", first.isEmpty());

        // the play/pause button shows before a song plays (the player's state gives it its icon later)
        AppHost.assertTappable(fm.findViewById(R.id.btnFmPlayOrPause));

        AppHost.tap(fm, R.id.btnFmCollect);
        AppHost.runFor(1000);
        assertTrue(StubServer.state().related("collect_music:" + uid).size() == 1);

        AppHost.tap(fm, R.id.btnFmNext);
        AppHost.runFor(2000);
        assertNotEquals(first, name.getText().toString());

        // the next song plays: play/pause pauses it and plays it again
        assertTrue("the next song plays", PlayerController.isPlaying());
        AppHost.tap(fm, R.id.btnFmPlayOrPause);
        assertFalse("paused", PlayerController.isPlaying());
        AppHost.tap(fm, R.id.btnFmPlayOrPause);
        assertTrue("playing again", PlayerController.isPlaying());
    }
}
