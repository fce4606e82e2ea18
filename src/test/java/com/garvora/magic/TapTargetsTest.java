package com.garvora.magic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.garvora.magic.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user, signed in on a phone, taps through the app: each tab, every control it shows (the first row of each
 * list too), and what that opens (a screen over the tabs, a popup or dialog, another activity of the app), and the
 * controls of what was opened. Every shown view that the code listens to for taps must measure more than 0 in
 * both directions, or a finger can't start its job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TapTargetsTest {
    private static final int[] TABS = {R.id.rbHomeTabRd, R.id.rbHomeTabWt, R.id.rbHomeTabFx, R.id.rbHomeTabMy};

    private final Set<String> dead = new LinkedHashSet<>();
    private final Set<String> tapped = new LinkedHashSet<>();
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void everyShownControlOfTheTabsAndWhatTheyOpenTakesAFinger() throws Exception {
        main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("walker"));
        for (int tab : TABS) {
            main.findViewById(tab).performClick();
            AppHost.runFor(1500);
            String name = main.getResources().getResourceEntryName(tab);
            check(name, main.getWindow().getDecorView());
            for (View control : controls(main.getWindow().getDecorView())) {
                if (!control.isShown()) continue;
                walk(name, control, 1);
                main.findViewById(tab).performClick();
                AppHost.runFor(300);
            }
        }
        assertEquals("controls that measure 0", "", String.join("\n", dead));
    }

    /** Taps the control and checks (and, one level deep, walks) what it opens; then closes that again. */
    private void walk(String where, View control, int depth) {
        if (!tapped.add(where + ": " + AppHost.describe(control))) return;
        int stack = main.getSupportFragmentManager().getBackStackEntryCount();
        Opened o = open(control);
        for (int k = 0; o != null && k < o.screens.size(); k++) {
            View screen = o.screens.get(k);
            String name = screenName(screen);
            check(name, screen);
            for (int guard = 0; depth < 2 && guard < 80; guard++) {
                if (!screen.isAttachedToWindow()) { // the last tap closed it: the user opens it again
                    close(o, stack);
                    o = open(control);
                    if (o == null || o.screens.size() <= k) return;
                    screen = o.screens.get(k);
                }
                View next = null;
                for (View c : controls(screen)) {
                    if (next == null && c.isShown() && !tapped.contains(name + ": " + AppHost.describe(c))) next = c;
                }
                if (next == null) break;
                walk(name, next, depth + 1);
            }
        }
        if (o != null) close(o, stack);
    }

    /** What a tap opened: a screen over the tabs, popups or dialogs, another activity of the app. */
    private static final class Opened {
        final List<View> screens = new ArrayList<>();
        List<View> popups;
        ActivityController<? extends Activity> other;
    }

    private Opened open(View control) {
        FragmentManager fm = main.getSupportFragmentManager();
        int stack = fm.getBackStackEntryCount();
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        shadowOf(main).clearNextStartedActivities();
        try {
            control.performClick();
        } catch (RuntimeException e) {
            return null; // a job that fails on its own is another test's matter
        }
        AppHost.runFor(1200);
        Opened o = new Opened();
        if (fm.getBackStackEntryCount() > stack && AppHost.top(main) != null && AppHost.top(main).getView() != null) {
            o.screens.add(AppHost.top(main).getView());
        }
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        o.popups = new ArrayList<>(all.subList(Math.min(windows, all.size()), all.size()));
        o.screens.addAll(o.popups);
        o.other = started();
        if (o.other != null) o.screens.add(o.other.get().getWindow().getDecorView());
        return o;
    }

    /** Closes what the tap opened: popups and dialogs with the back key, the started activity, the screens over the tabs. */
    private void close(Opened o, int stack) {
        close(o.popups, o.other);
        FragmentManager fm = main.getSupportFragmentManager();
        while (fm.getBackStackEntryCount() > stack && fm.popBackStackImmediate()) {
            AppHost.runFor(100);
        }
    }

    private String screenName(View screen) {
        if (AppHost.top(main) != null && AppHost.top(main).getView() == screen) return AppHost.top(main).getClass().getSimpleName();
        return screen.getClass().getSimpleName() + "@" + screen.getContext().getClass().getSimpleName();
    }

    private void check(String where, View screen) {
        for (View c : controls(screen)) {
            try {
                AppHost.assertTappable(c);
            } catch (AssertionError e) {
                dead.add(where + ": " + e.getMessage());
            }
        }
    }

    /** The shown views under root with a click listener, only the first row of each list. */
    private static List<View> controls(View root) {
        List<View> out = new ArrayList<>();
        controls(root, out);
        return out;
    }

    private static void controls(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners() && !framework(v)) out.add(v);
        if (v instanceof ViewGroup) {
            int n = v instanceof RecyclerView ? Math.min(1, ((ViewGroup) v).getChildCount()) : ((ViewGroup) v).getChildCount();
            for (int i = 0; i < n; i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (!(v instanceof ViewPager) || pageOf(child) == ((ViewPager) v).getCurrentItem()) controls(child, out);
            }
        }
    }

    /** A control of Android's own layouts (a dialog's or picker's), not of the app's. */
    private static boolean framework(View v) {
        return v.getId() > 0 && (v.getId() >>> 24) == 0x01;
    }

    /** The page a child of a pager shows (the pager keeps it in its layout params), the page a user sees when current. */
    private static int pageOf(View child) {
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app's own activity that the tap asked for, as the system does; other apps' are left. */
    private ActivityController<? extends Activity> started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(main.getPackageName())
                || next.getComponent().getClassName().equals(MainActivity.class.getName())) return null;
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, next).setup();
            AppHost.runFor(1000);
            return c;
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    private void close(List<View> windows, ActivityController<? extends Activity> other) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            if (other != null && w == other.get().getWindow().getDecorView()) continue;
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AppHost.runFor(100);
            if (WindowManagerGlobal.getInstance().getWindowViews().contains(w)) {
                main.getWindowManager().removeViewImmediate(w);
            }
        }
        if (other != null) {
            try {
                other.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // it finished itself
            }
            AppHost.runFor(100);
        }
    }
}
