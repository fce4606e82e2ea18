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
}
