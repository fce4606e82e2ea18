package com.garvora.magic.social;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Fixtures of the community tests: a signed-in user, the fragment on top, views found by text. */
final class Social {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Social() {
    }

    /** A unique name for things a test makes. */
    static String unique(String prefix) {
        return prefix + NEXT.incrementAndGet();
    }

    /** Makes an account on the server and signs in with it on the app's login screen; returns its id. */
    static String signIn(MainActivity main, String name) {
        String phone = "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
        String uid = StubServer.state().addUser(name, phone, AppUtils.md5Lower("pw123456"));
        EventBusHelper.post(new LoginStateAction());
        AppHost.logIn(main, phone, "pw123456");
        return uid;
    }




    /** Waits up to five seconds for a view with this text. */
    static TextView awaitText(View root, String text) {
        for (int i = 0; i < 50; i++) {
            TextView v = AppHost.withText(root, text);
            if (v != null) return v;
            AppHost.runFor(100);
            if (i >= 5) swipeUp(root);
        }
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + shown);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the list item (or the view) that shows the text. */
    static void clickText(View root, String text) {
        View v = awaitText(root, text);
        View p = v;
        while (p != null && !p.hasOnClickListeners() && p.getParent() instanceof View) p = (View) p.getParent();
        (p != null && p.hasOnClickListeners() ? p : v).performClick();
        AppHost.runFor(1000);
    }

    /** Scrolls every shown list by half its height, back to the top after the end, as a user looking through it. */
    static void swipeUp(View root) {
        for (RecyclerView rv : lists(root)) {
            if (rv.canScrollVertically(1)) rv.scrollBy(0, Math.max(1, rv.getHeight() / 2));
            else rv.scrollToPosition(0);
        }
    }

    /** Scrolls every shown list to its last row, as a user swiping up does. */
    static void scrollToEnd(View root) {
        for (RecyclerView rv : lists(root)) {
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        }
        AppHost.runFor(500);
    }

    /** The view with this id under root; lists are scrolled back to their top when it is not shown. */
    static View find(View root, int id) {
        View v = root.findViewById(id);
        if (v != null) return v;
        for (RecyclerView rv : lists(root)) rv.scrollToPosition(0);
        AppHost.runFor(500);
        v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        return v;
    }

    /** The shown lists under a view, outermost first. */
    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Text of the last toast shown. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (t != null && t.length() > 0) return t.toString();
        StringBuilder shown = new StringBuilder();
        if (toast.getView() != null) texts(toast.getView(), shown);
        return shown.length() > 2 ? shown.substring(1, shown.length() - 1) : null;
    }

    /** Clicks a view of the popup window shown last (the app's confirm and share popups). */
    static void clickInPopup(int id) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null) throw new AssertionError("no popup shown");
        popup.getContentView().findViewById(id).performClick();
        AppHost.runFor(1500);
    }
}
