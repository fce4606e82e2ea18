package com.garvora.magic.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.files.FilesHost;
import com.garvora.magic.files.MediaStoreProvider;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppUtils;

import java.io.File;
import java.util.List;

/** Shared steps of the player tests: a list opened the way the app opens it, and a tap on one of its songs. */
final class PlayerHost {
    private PlayerHost() {
    }

    /** Opens the playlist screen for the server's playlist id, as the home lists do, and waits for its songs. */
    static PlaylistFragment openPlaylist(MainActivity main, String id) {
        AppUtils.startFragmentWithId(new PlaylistFragment(), main, id);
        AppHost.runFor(1500);
        return AppHost.shown(main, PlaylistFragment.class);
    }

    /** Taps a song of the home tab's daily list (the server's daily songs: Morning Tone, Harbour Lights, Paper Boat). */
    static void playDaily(MainActivity main, String name) {
        tapRow(main.getWindow().getDecorView(), name);
    }

    /** Taps the row that shows this text in the newest popup window that has one. */
    static void tapPopupRow(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (!root.isShown()) continue;
            View row = row(root, text);
            if (row == null) row = boundRow(AppHost.firstList(root), text);
            if (row != null) {
                row.performClick();
                AppHost.runFor(100);
                return;
            }
        }
        throw new AssertionError("no popup row shows " + text);
    }

    /** Taps the list row that shows this text (as a user taps a song), then lets the player load it. */
    static void tapRow(View root, String text) {
        View row = row(root, text);
        if (row == null) row = boundRow(AppHost.firstList(root), text);
        if (row == null) throw new AssertionError("no row shows " + text);
        row.performClick();
        for (int i = 0; i < 60 && !(PlayerController.getCurrentPosition() == 2
                && text.equals(PlayerController.getCurrentMusic().name)); i++) AppHost.runFor(50);
    }

    /**
     * Delivers a broadcast to a receiver of the manifest as the system does: a new instance of the class
     * for this broadcast, ordered (so it may abort it). Robolectric makes manifest receivers once, when the
     * application starts, before the app's services exist.
     */
    static void systemDelivers(Class<? extends BroadcastReceiver> type, Context context, Intent intent) throws Exception {
        BroadcastReceiver receiver = type.newInstance();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 2, true, false, null, 0, 0));
        receiver.onReceive(context, intent);
    }

    /** Taps the view with this id and lets the app react briefly (the server's songs last half a second). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppHost.runFor(50);
    }

    /** Runs the app until the player plays (the songs are short: this stops soon after the start). */
    static void untilPlaying() {
        for (int i = 0; i < 60 && PlayerController.getCurrentPosition() != 2; i++) AppHost.runFor(50);
    }

    /** Puts one audio file on the device, starts the app, scans local music from the "my music" tab and plays the file, as a user does. */
    static MainActivity playLocalSong(String title) throws Exception {
        MediaStoreProvider.install().addAudio(new File(Environment.getExternalStorageDirectory(), "Music"), title, "Singer L", 200000, 300000);
        MainActivity main = AppHost.startToMain();
        AppHost.tapRow((RecyclerView) FilesHost.scanLocalMusic(main, false).getView().findViewById(R.id.rvList), 0);
        return main;
    }

    /** Play/pause, previous, next, play mode and queue of a song screen are in reach. */
    static void assertControlsReachable(View screen) {
        AppHost.assertReachable("play/pause", screen.findViewById(R.id.btnPlayControl));
        AppHost.assertReachable("previous", screen.findViewById(R.id.btnPlayPrevious));
        AppHost.assertReachable("next", screen.findViewById(R.id.btnPlayNext));
        AppHost.assertReachable("play mode", screen.findViewById(R.id.btnPlayMode));
        AppHost.assertReachable("queue", screen.findViewById(R.id.btnPlayQueue));
    }

    private static View row(View v, String text) {
        if (v.getParent() instanceof RecyclerView && contains(v, text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = row(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Whether a row of the list, as its adapter binds it (laid out or not), shows the text. */
    static boolean listShows(RecyclerView list, String text) {
        return boundRow(list, text) != null;
    }

    /** Taps the child view with this id in the list row that shows the text (e.g. a row's "more" button), as a finger can. */
    static void tapChild(View root, String text, int id) {
        View row = row(root, text);
        if (row == null) row = boundRow(AppHost.firstList(root), text);
        if (row == null) throw new AssertionError("no row shows " + text);
        View child = row.findViewById(id);
        child.requestLayout(); // a row bound again keeps its views' last layout until the next frame
        AppHost.runFor(50);
        AppHost.assertTappable(child);
        child.performClick();
    }

    /** A row of the list as its adapter binds it (for a list the screen has not laid out), or null. */
    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (contains(holder.itemView, text)) return holder.itemView;
        }
        return null;
    }

    static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
