/*
 * Exercises the song detail pages that MainActivity opens from its cover image:
 * SongDetailNewFragment for server songs and SongDetailLocalFragment for a local file. Most tests
 * go through openDetail, which leaves a daily song paused so that the short song does not run out
 * while the page loads. They then act on the page's lyric view, comment box, queue, play mode and
 * singer popup. Outcomes are read from PlayerController, the queue saved through PreferenceUtils,
 * toasts and the StubServer state, and the phone-sized tests also check that the controls are
 * within reach.
 */
package com.garvora.magic.player;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.LyricCopyFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.fragments.SongDetailCommentFragment;
import com.garvora.magic.fragments.SongDetailLocalFragment;
import com.garvora.magic.fragments.SongDetailListFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.utils.PreferenceUtils;
import com.garvora.magic.fragments.SongDetailNewFragment;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.LyricView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playing song's detail page: its lists, its lyric in step with the position, and its comments (danmaku). */
@RunWith(RobolectricTestRunner.class)
public class SongDetailTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /** Plays a daily song, pauses it at once and opens its detail page from MainActivity's cover. */
    private static View openDetail(MainActivity main, String song) {
        PlayerHost.playDaily(main, song);
        // Pausing at once keeps this song current, since the 1.5 s wait below would outlast the
        // half-second song.
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayControl);
        main.findViewById(R.id.ivSongCover).performClick();
        AppHost.runFor(1500);
        return AppHost.shown(main, SongDetailNewFragment.class).getView();
    }

    @Test
    public void coverOpensDetailWithSongListsAndLyricFollowingThePosition() throws Exception {
        MainActivity main = AppHost.startToMain();
        View detail = openDetail(main, "Morning Tone");
        assertEquals("Morning Tone", ((TextView) detail.findViewById(R.id.tvSongName)).getText().toString());
        // listShows binds rows through the adapter, so playlists not yet laid out still count.
        assertTrue("the playlists holding the song", PlayerHost.listShows((RecyclerView) detail.findViewById(R.id.rvRdPlaylist), "Quiet Mornings"));

        // The lyric button shows the lyric, and 700 ms lets it load.
        AppHost.tap(detail, R.id.btnSdWord);
        AppHost.runFor(700);
        LyricView lyric = detail.findViewById(R.id.lrcView);
        assertEquals("Morning tone\nla la", lyric.getLrcText(""));
        assertEquals(0, lyric.getCurrentLine());

        // resume from the page's own controls and play past 0.30 s, then hold the clock while the
        // page's timer reads the position
        PlayerHost.click(detail, R.id.btnPlayControl);
        AppHost.runFor(300);
        for (int i = 0; i < 30 && lyric.getCurrentLine() != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, lyric.getCurrentLine());

        // The copy page must show the same lyric text as the detail page.
        AppHost.tap(detail, R.id.btnLyricCopy);
        View copy = AppHost.shown(main, LyricCopyFragment.class).getView();
        assertEquals("Morning tone\nla la", ((TextView) copy.findViewById(R.id.tvLyric)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void commentPostedOnDetailIsListedFromServerAndEmptyOneRefused() throws Exception {
        MainActivity main = AppHost.startToMain();
        // Builds "139" plus eight digits from nanoTime padded with zeros (a remainder of 5 gives
        // 13900000005), so each run registers a phone number the server does not already have.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        StubServer.state().addUser("Listener" + phone, phone, AppUtils.md5Lower("pw123456"));
        EventBusHelper.post(new LoginStateAction());
        AppHost.logIn(main, phone, "pw123456");

        View detail = openDetail(main, "Harbour Lights");
        AppHost.tap(detail, R.id.btnOpenSend);
        // Sending with the box still empty is refused with the hy_send_empty toast.
        AppHost.tap(detail, R.id.btnSend);
        assertTrue(PlayerHost.contains(ShadowToast.getLatestToast().getView(), main.getString(R.string.hy_send_empty)));

        String text = "Loud harbour " + phone;
        ((EditText) detail.findViewById(R.id.etMsg)).setText(text);
        AppHost.tap(detail, R.id.btnSend);
        AppHost.runFor(700);

        // a new detail page loads the song's comments from the server
        main.findViewById(R.id.ivSongCover).performClick();
        AppHost.runFor(1500);
        View again = AppHost.shown(main, SongDetailNewFragment.class).getView();
        // A different view confirms a new page was built, so the comment found below must have
        // come from the server.
        assertFalse(again == detail);
        AppHost.tap(again, R.id.btnComment);
        AppHost.runFor(700);
        View comments = AppHost.shown(main, SongDetailCommentFragment.class).getView();
        assertTrue(PlayerHost.listShows(AppHost.firstList(comments), text));

        // a reply to the comment is listed under it; a tap on the reply's row answers its author
        AppHost.tap(commentRow(comments, text), R.id.btnReply);
        ((EditText) comments.findViewById(R.id.etMsg)).setText("Reply " + phone);
        AppHost.tap(comments, R.id.btnSend);
        AppHost.runFor(700);
        // After the reply row is tapped, the box's hint must be danmaku_reply_item_hit filled with
        // the reply author's name.
        AppHost.tap(commentRow(comments, "Reply " + phone), R.id.rlReply);
        String name = "Listener" + phone;
        assertEquals(main.getString(R.string.danmaku_reply_item_hit, name), ((EditText) comments.findViewById(R.id.etMsg)).getHint().toString());
    }

    /** The laid-out row of the comment list that shows the text. */
    private static View commentRow(View comments, String text) {
        // Walks every adapter position through AppHost.row, not only the children already laid
        // out, and fails with a message when no row shows the text.
        RecyclerView list = AppHost.firstList(comments);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppHost.row(list, i);
            if (PlayerHost.contains(row, text)) return row;
        }
        throw new AssertionError("no comment row shows " + text);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void queueOnDetailPlaysTappedSongAndDropsRemovedOne() throws Exception {
        MainActivity main = AppHost.startToMain();
        View detail = openDetail(main, "Morning Tone");
        AppHost.tap(detail, R.id.btnPlayQueue);
        View queue = AppHost.shown(main, SongDetailListFragment.class).getView();
        assertTrue(PlayerHost.listShows(AppHost.firstList(queue), "Harbour Lights"));
        AppHost.assertReadable("a queued song", AppHost.withText(queue, "Harbour Lights"));

        // tapRow waits for the tapped song to play, so m3 is current right after it.
        PlayerHost.tapRow(queue, "Paper Boat");
        assertEquals("m3", PlayerController.getCurrentMusic().id);

        // The more button of a queued row removes that song: the current song stays m3, and after
        // 300 ms neither the list nor the saved queue holds m2.
        PlayerHost.tapChild(queue, "Harbour Lights", R.id.btnMore);
        assertEquals("m3", PlayerController.getCurrentMusic().id);
        AppHost.runFor(300);
        assertFalse(PlayerHost.listShows(AppHost.firstList(queue), "Harbour Lights"));
        for (Music m : PreferenceUtils.loadPlaylist().musics) assertFalse("m2".equals(m.id));
    }

    @Test
    public void songChosenToPlayNextAfterTheQueueWasEmptiedIsQueued() throws Exception {
        MainActivity main = AppHost.startToMain();
        View detail = openDetail(main, "Morning Tone");
        AppHost.tap(detail, R.id.btnPlayQueue);
        View queue = AppHost.shown(main, SongDetailListFragment.class).getView();
        // Removing the three queued songs one by one, with 300 ms after each, empties the saved
        // queue.
        for (String song : new String[]{"Harbour Lights", "Paper Boat", "Morning Tone"}) {
            PlayerHost.tapChild(queue, song, R.id.btnMore);
            AppHost.runFor(300);
        }
        assertTrue(PreferenceUtils.loadPlaylist().musics.isEmpty());

        // Paper Boat's more menu in the daily list offers hy_add_to_next, and with the queue empty
        // the song becomes its only entry, m3.
        PlayerHost.tapChild(main.getWindow().getDecorView(), "Paper Boat", R.id.btnMore);
        AppHost.runFor(300);
        PlayerHost.tapPopupRow(main.getString(R.string.hy_add_to_next));
        assertEquals(1, PreferenceUtils.loadPlaylist().musics.size());
        assertEquals("m3", PreferenceUtils.loadPlaylist().musics.get(0).id);
    }

    @Test
    public void inShuffleModeSongChosenToPlayNextFollowsTheCurrentOne() throws Exception {
        MainActivity main = AppHost.startToMain();
        View detail = openDetail(main, "Morning Tone");
        // Two presses move the play mode from its start through 1 to 2, the shuffle mode.
        PlayerHost.click(detail, R.id.btnPlayMode);
        PlayerHost.click(detail, R.id.btnPlayMode);
        assertEquals(2, PlayerController.getPlayMode());

        // the daily list's "more" menu of another song: play it next
        PlayerHost.tapChild(main.getWindow().getDecorView(), "Paper Boat", R.id.btnMore);
        AppHost.runFor(300);
        PlayerHost.tapPopupRow(main.getString(R.string.hy_add_to_next));

        // Resumes m1 and waits up to 60 × 50 ms for it to end; even in shuffle the next song must
        // be the one chosen to play next, m3.
        PlayerHost.click(detail, R.id.btnPlayControl);
        for (int i = 0; i < 60 && "m1".equals(PlayerController.getCurrentMusic().id); i++) AppHost.runFor(50);
        assertEquals("m3", PlayerController.getCurrentMusic().id);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneNowPlayingKeepsControlsAndCommentBoxInReach() throws Exception {
        MainActivity main = AppHost.startToMain();
        View detail = openDetail(main, "Morning Tone");
        // On a 360 × 640 dp screen the page must fill the window and keep every main control in
        // reach.
        AppHost.assertCovers(detail);
        PlayerHost.assertControlsReachable(detail);
        AppHost.assertReachable("comment box", detail.findViewById(R.id.etMsg));
        AppHost.assertReachable("send", detail.findViewById(R.id.btnSend));

        // The btnSdShare id is looked up by name so the test compiles whether or not the app
        // declares it; the page must hold no such view.
        assertNull(detail.findViewById(main.getResources().getIdentifier("btnSdShare", "id", main.getPackageName())));
        View share = detail.findViewById(R.id.btnSongShare);
        detail.findViewById(R.id.svContent).scrollTo(0, share.getTop()); // the user swipes the page up to it
        AppHost.assertReachable("share", share);
        AppHost.tap(detail, R.id.btnSongShare);
        // Tapping share must open a popup holding the rvListOut list.
        assertNotNull(AppHost.inPopup(R.id.rvListOut));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneLocalSongDetailShowsAllControls() throws Exception {
        MainActivity main = PlayerHost.playLocalSong("Local Tune");
        AppHost.tap(main.getWindow().getDecorView(), R.id.ivSongCover);
        // A local song's cover opens SongDetailLocalFragment rather than the server page.
        View detail = AppHost.awaitTop(main, SongDetailLocalFragment.class).getView();
        AppHost.assertCovers(detail);
        PlayerHost.assertControlsReachable(detail);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSongOfTwoSingersOpensTheSingerPickedInTheList() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("Listener"));
        // Night Train in the server's playlist p1 is the song credited to two singers.
        PlayerHost.tapRow(PlayerHost.openPlaylist(main, "p1").getView(), "Night Train");
        PlayerHost.click(main.findViewById(R.id.viewQuickPlay), R.id.btnPlayControl);
        main.findViewById(R.id.ivSongCover).performClick();
        AppHost.runFor(1500);
        AppHost.tap(AppHost.shown(main, SongDetailNewFragment.class).getView(), R.id.tvSongSingers);

        // one row for each singer, one under another; the second singer is picked
        ViewGroup rows = (ViewGroup) AppHost.inPopup(R.id.llList);
        // There must be one row per singer; the second row must show the second singer's name and
        // be tappable before it is clicked.
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("Mo Yan", ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());
        AppHost.assertTappable(second);
        second.performClick();
        AppHost.runFor(1500);
        // The singer page that opens must show the name that was picked.
        AppHost.awaitText(AppHost.awaitTop(main, SingerFragment.class).getView(), "Mo Yan");
    }
}
