package com.garvora.magic.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import static org.junit.Assert.assertNotNull;

/** Steps that the Me-area tests share: a new account logged in from the Me tab, lists and their rows. */
final class MeSteps {
    private MeSteps() {
    }

    /** Closes the app that a test started and drops its login, so that the next test starts it anew. */
    static void reset() {
        AppHost.closeApp();
        if (com.garvora.magic.utils.AppPrefs.getUser() != null) com.garvora.magic.utils.AppPrefs.logout();
    }

    /**
     * Runs the main looper while its clock moves on in small steps, as frames do on a device. A pull list's
     * refresh animation re-posts itself until its scroller's time is up; runFor's idling at a fixed instant
     * would run it for ever.
     */
    static void runFrames(long millis) {
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long t = 0; t < millis; t += 10) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static String newPhone() {
        return String.format("138%08d", System.nanoTime() % 100000000L);
    }

    /** A new account on the server; returns its id. The password is "secret1". */
    static String newUser(String name, String phone) {
        return StubServer.state().addUser(name, phone, AppUtils.md5Lower("secret1"));
    }

    /** The Me tab, opened from the bottom bar. */
    static View meTab(MainActivity main) {
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        return AppHost.shown(main, HomeSetFragment.class).getView();
    }

    /** Opens the Me tab and logs in there (a tap that needs a user asks for the login screen). */
    static View logInFromMeTab(MainActivity main, String phone) {
        View me = meTab(main);
        AppHost.tap(me, R.id.tvSetFansNum);
        AppHost.logIn(main, phone, "secret1");
        return me;
    }

    /** Opens a link (garvora://music/id ...) the way the system hands it to the app: to the activity that the manifest names for it. */
    static void openLink(String link) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)).setPackage(app.getPackageName());
        android.content.Intent resolved = new android.content.Intent(view).setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        org.robolectric.Robolectric.buildActivity(com.garvora.magic.activities.SplashActivity.class, resolved).setup();
        AppHost.runFor(1500);
    }

    /** The first list under root that shows this text in its rows. */
    static RecyclerView listShowing(View root, String text) {
        RecyclerView found = findListShowing(root, text);
        assertNotNull("a list showing " + text, found);
        return found;
    }

    private static RecyclerView findListShowing(View v, String text) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && rows((RecyclerView) v).contains(text)) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findListShowing(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The first list under root whose adapter holds rows. */
    static RecyclerView list(View root) {
        RecyclerView found = findList(root);
        assertNotNull("a filled list", found);
        return found;
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The texts of the rows that the list shows. */
    static String rows(RecyclerView list) {
        layOut(list);
        return texts(list);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps the list row at this adapter position. */
    static void tapRow(RecyclerView list, int position) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) == position) {
                child.performClick();
                AppHost.runFor(1500);
                return;
            }
        }
        throw new AssertionError("no row " + position);
    }

    /** Taps the view with this id (NO_ID: the row itself) in the list row that shows the given text. */
    static void tapInRow(RecyclerView list, String text, int id) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                View target = id == View.NO_ID || child.getId() == id ? child : child.findViewById(id);
                if (target == null) throw new AssertionError("row '" + text + "' has no " + child.getResources().getResourceEntryName(id));
                target.performClick();
                AppHost.runFor(1500);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** All texts shown under v, joined. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
