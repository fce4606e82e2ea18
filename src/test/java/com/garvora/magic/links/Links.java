package com.garvora.magic.links;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.AppHost;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.stubserver.StubServer;

/** Fixtures of the link tests: a signed-in user with taste labels, what the app stored and reported, rows of lists. */
final class Links {
    private Links() {
    }

    /** Makes an account (with these taste labels) on the server; returns its id and phone. */
    static String[] newAccount(int... labels) {
        String phone = AppHost.newPhone();
        String uid = AppHost.addAccount(AppHost.unique("links"), phone, "pw123456");
        if (labels.length > 0) StubServer.state().setLabels(uid, labels);
        return new String[]{uid, phone};
    }

    /** Asks for the login and logs in with this account on the app's login screen. */
    static void logIn(MainActivity main, String[] account) {
        com.garvora.hy_comm_libs.util.EventBusHelper.post(new com.garvora.magic.constants.LoginStateAction());
        AppHost.logIn(main, account[1], "pw123456");
    }

    /** Makes an account (with these taste labels) and logs in with it; returns its id. */
    static String logIn(MainActivity main, int... labels) {
        String[] account = newAccount(labels);
        logIn(main, account);
        return account[0];
    }

    /** The taste profile in the app's database: label to score, for one user. */
    static java.util.Map<String, Long> labelScores(String uid) {
        java.util.Map<String, Long> out = new java.util.TreeMap<>();
        android.database.Cursor c = com.garvora.magic.db.MagicDatabase.getStorIO().lowLevel().rawQuery(
                com.pushtorefresh.storio.sqlite.queries.RawQuery.builder().query("select label, score from lables where uid = ?").args(uid).build());
        try {
            while (c.moveToNext()) out.put(c.getString(0), c.getLong(1));
        } finally {
            c.close();
        }
        return out;
    }

    /** Checks that the app asked for its login screen (and closes the request). */
    static void logInAsked(Activity from) {
        AppHost.followTo(from, com.garvora.magic.activities.LoginActivity.class).finish();
    }

    /** What the analytics stand-in was told (its log lines: "event X", "page start Y"). */
    static java.util.List<String> analytics() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("MobclickAgent")) out.add(item.msg);
        return out;
    }

    /** The row of a list showing this text; the list is laid out tall enough for all its rows (it lays out only the rows that fit). */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        int width = Math.max(list.getWidth(), 480);
        for (int i = 0; i < 20; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, width, 20000);
            View found = AppHost.withText(list, text);
            if (found != null) {
                while (found.getParent() != list) found = (View) found.getParent();
                return found;
            }
            AppHost.runFor(100);
        }
        throw new AssertionError("no row " + text + " in " + list.getAdapter().getItemCount() + " rows: " + AppHost.texts(list));
    }

    /** The first view of this type inside root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
