/*
 * Checks playback started from song lists. A tap on a row of the home daily list or of a
 * PlaylistFragment loads the server's audio into the player, and the quick play bar,
 * MainActivity's CircleSeekBar and the song name follow. Tests read the outcome through
 * PlayerController and PlayerManager after moving the app clock with AppHost.runFor. The
 * StubServer state is extended with a removed song and a new playlist where a case needs them. The
 * server's songs last about half a second, so waits of a few hundred milliseconds reach a song's
 * end.
 */
package com.garvora.magic.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.fragments.PlayRateChangeFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.SongDetailNewFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.views.widgets.CircleSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Playing songs from a list: the server's audio in the player, the quick play bar, MainActivity's progress. */
@RunWith(RobolectricTestRunner.class)
public class PlayMusicTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void dailySongTappedPlaysServerAudioShownInQuickBarAndMainProgress() throws Exception {
        MainActivity main = AppHost.startToMain();
        PlayerHost.playDaily(main, "Harbour Lights");
        // The extra 200 ms lets the progress bar tick past zero before getCurProcess is read.
        AppHost.runFor(200);

        assertEquals("m2", PlayerController.getCurrentMusic().id);
        assertTrue(PlayerController.isPlaying());
        // the length the media player read from the server's audio file
        assertEquals(500, PlayerManager.getDuration());
        assertEquals("Harbour Lights", ((TextView) main.findViewById(R.id.tvSongName)).getText().toString());
        CircleSeekBar progress = main.findViewById(R.id.viewMainProgress);
        // The bar's maximum follows the player's duration in milliseconds, 500, as asserted just
        // above.
        assertEquals(500, progress.getMaxProcess());
        assertTrue(progress.getCurProcess() > 0);
    }

    @Test
    public void quickBarPausesResumesAndGoesToNextSong() throws Exception {
        MainActivity main = AppHost.startToMain();
        PlayerHost.playDaily(main, "Morning Tone");
        View bar = main.findViewById(R.id.viewQuickPlay);

        // Three presses pause (state 3), resume and pause again, so the next button below starts
        // from a paused player.
        PlayerHost.click(bar, R.id.btnPlayControl);
        assertFalse(PlayerController.isPlaying());
        assertEquals(3, PlayerController.getCurrentPosition());
        PlayerHost.click(bar, R.id.btnPlayControl);
        assertTrue(PlayerController.isPlaying());
        PlayerHost.click(bar, R.id.btnPlayControl);

        // Next from a paused player still loads m2, and untilPlaying waits for state 2 before the
        // name in the bar is compared.
        PlayerHost.click(bar, R.id.btnPlayNext);
        AppHost.runFor(200);
        PlayerHost.untilPlaying();
        assertEquals("m2", PlayerController.getCurrentMusic().id);
        assertEquals("Harbour Lights", ((TextView) main.findViewById(R.id.tvSongName)).getText().toString());
    }

    @Test
    public void endOfLastSongMovesOnToFirstInOrderMode() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Paper Boat is m3, the last daily song; 600 ms is longer than it plays, so in the default
        // mode its end wraps round to m1.
        PlayerHost.playDaily(main, "Paper Boat");
        assertEquals("m3", PlayerController.getCurrentMusic().id);
        AppHost.runFor(600);
        assertEquals("m1", PlayerController.getCurrentMusic().id);
    }

    @Test
    public void playRateChosenOnMeTabPicksTheSongsHighRateVersion() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Opens the "me" tab, whose HomeSetFragment holds the play rate button.
        main.findViewById(R.id.rbHomeTabMy).performClick();
        AppHost.runFor(500);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnPlayRate);
        View rates = AppHost.shown(main, PlayRateChangeFragment.class).getView();
        ((RecyclerView) rates.findViewById(R.id.rvList)).scrollToPosition(3); // the user scrolls to the last choice
        AppHost.runFor(100);
        // After High quality is chosen, the next song opened is expected to use its high-rate
        // file.
        PlayerHost.tapRow(rates, "High quality");

        // The server's playlist p2 holds Salt Wind, whose id is m5.
        PlaylistFragment list = PlayerHost.openPlaylist(main, "p2");
        PlayerHost.tapRow(list.getView(), "Salt Wind");
        assertEquals("m5", PlayerController.getCurrentMusic().id);
        // the stream URL the player opened (the binder's getArtistName gives it)
        assertTrue(PlayerController.getCurrentAlbum(), PlayerController.getCurrentAlbum().endsWith("audio/m5-hq.wav"));
    }

    @Test
    public void removedSongIsSkippedWhenMovingOnAndRefusedWithItsMessage() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Adds a new server song built like m2 and titled Gone Song, placed between m1 and m3 in a
        // new playlist; the assertions below show the app treats it as removed.
        String gone = StubServer.state().addMusicLike("m2", "Gone Song", 0, 200);
        View list = PlayerHost.openPlaylist(main, StubServer.state().addPlaylist("u100", "With Gone", "m1", gone, "m3")).getView();
        PlayerHost.tapRow(list, "Morning Tone");
        // Next from Morning Tone must pass over Gone Song and land on m3.
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayNext);
        AppHost.runFor(200);
        assertEquals("m3", PlayerController.getCurrentMusic().id);
        // Tapping the removed row shows a toast whose tvTips text is the hy_isremove string, and
        // the player does not switch to the removed id.
        PlayerHost.tapRow(list, "Gone Song");
        TextView tips = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTips);
        assertEquals(main.getString(R.string.hy_isremove), tips.getText().toString());
        assertFalse(gone.equals(PlayerController.getCurrentMusic().id));
    }

    @Test
    public void inRepeatOneModeNextSkipsRemovedSong() throws Exception {
        MainActivity main = AppHost.startToMain();
        String gone = StubServer.state().addMusicLike("m2", "Gone Song", 0, 200);
        View list = PlayerHost.openPlaylist(main, StubServer.state().addPlaylist("u100", "With Gone", "m1", gone, "m3")).getView();
        PlayerHost.tapRow(list, "Morning Tone");
        // Pausing before the cover is tapped keeps m1 current through the 1.5 s the detail page
        // takes to load.
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayControl);
        main.findViewById(R.id.ivSongCover).performClick();
        AppHost.runFor(1500);
        View detail = AppHost.shown(main, SongDetailNewFragment.class).getView();
        // One press gives mode 1, and next must still pass over the removed song and land on m3.
        PlayerHost.click(detail, R.id.btnPlayMode);
        assertEquals(1, PlayerController.getPlayMode());

        PlayerHost.click(detail, R.id.btnPlayNext);
        AppHost.runFor(300);
        assertEquals("m3", PlayerController.getCurrentMusic().id);
    }
}
