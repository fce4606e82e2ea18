package com.garvora.magic.social;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.AppHost;

/** Fixtures of the community tests: lists scrolled as a user scrolls them and views found in them. */
final class Social {
    private Social() {
    }

    /** Scrolls every shown list to its last row, as a user swiping up does. */
    static void scrollToEnd(View root) {
        for (RecyclerView rv : AppHost.lists(root)) {
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        }
        AppHost.runFor(500);
    }

    /** The view with this id under root; lists are scrolled back to their top, then to their end, when it is not shown. */
    static View find(View root, int id) {
        View v = root.findViewById(id);
        if (v != null) return v;
        for (RecyclerView rv : AppHost.lists(root)) rv.scrollToPosition(0);
        AppHost.runFor(500);
        v = root.findViewById(id);
        if (v == null) {
            scrollToEnd(root);
            v = root.findViewById(id);
        }
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        return v;
    }

    /** Draws the activity's window for a second as its screen does, so that what moves frame by frame (a tab sliding in) ends. */
    static void drawFrames(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            decor.draw(new android.graphics.Canvas(frame));
            AppHost.runFor(100);
        }
    }

    /** The innermost shown view with a click listener under the window point (x, y) inside root, or null. */
    static View tappableAt(View root, float x, float y) {
        if (!root.isShown()) return null;
        int[] at = new int[2];
        root.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + root.getWidth() || y >= at[1] + root.getHeight()) return null;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View v = tappableAt(g.getChildAt(i), x, y);
                if (v != null) return v;
            }
        }
        return root.hasOnClickListeners() ? root : null;
    }
}
