package com.garvora.magic.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppUtils;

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

    /** The view with this id in the newest popup window that holds one, or null. */
    static View inPopup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && roots.get(i).isShown()) return v;
        }
        return null;
    }

    /** Taps the list row that shows this text (as a user taps a song), then lets the player load it. */
    static void tapRow(View root, String text) {
        View row = row(root, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        row.performClick();
        untilPlaying();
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

    static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
