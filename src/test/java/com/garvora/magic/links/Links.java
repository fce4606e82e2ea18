package com.garvora.magic.links;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.SplashActivity;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Fixtures of the link tests: links opened as the system opens them, a signed-in user, the screen on top. */
final class Links {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Links() {
    }

    static String unique(String prefix) {
        return prefix + NEXT.incrementAndGet();
    }

    /** Closes the screens of an earlier test and forgets its login, so that each test starts the app afresh. */
    static void reset() {
        AppHost.closeApp();
        if (com.garvora.magic.utils.AppPrefs.getUser() != null) com.garvora.magic.utils.AppPrefs.logout();
    }

    /** Opens a link with the app's splash screen, as a browser or another app does through the manifest's filter. */
    static Activity openLink(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        Intent resolved = new Intent(view).setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, resolved).setup().get();
        AppHost.runFor(1000);
        return splash;
    }

    /** Makes an account (with these taste labels) on the server and logs in with it on the app's login screen; returns its id. */
    static String logIn(MainActivity main, int... labels) {
        String phone = "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
        String uid = StubServer.state().addUser(unique("links"), phone, AppUtils.md5Lower("pw123456"));
        if (labels.length > 0) StubServer.state().setLabels(uid, labels);
        com.garvora.hy_comm_libs.util.EventBusHelper.post(new com.garvora.magic.constants.LoginStateAction());
        AppHost.logIn(main, phone, "pw123456");
        return uid;
    }

    /** The text of the app's latest toast (its own toast view), or null. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        return ((TextView) t.getView().findViewById(R.id.tvTips)).getText().toString();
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

    /** The first shown view whose text contains the given text, or null. */
    static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    /** The fragment on top of the activity's container. */
    static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until a fragment of this type is on top. */
    static <T extends Fragment> T awaitTop(FragmentActivity activity, Class<T> type) {
        for (int i = 0; i < 50; i++) {
            Fragment f = top(activity);
            if (type.isInstance(f)) return type.cast(f);
            AppHost.runFor(100);
        }
        throw new AssertionError("not on top: " + type.getSimpleName() + ", top is " + top(activity));
    }
}
