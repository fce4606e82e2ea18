package com.garvora.magic.browse;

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

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Fixtures of the browse tests: a signed-in user, the screen on top, lists and texts on screen. */
final class Browse {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Browse() {
    }

    static String unique(String prefix) {
        return prefix + NEXT.incrementAndGet();
    }

    /** Makes an account on the server and signs in on the app's login screen (asked for as the app asks); returns its id. */
    static String signIn(MainActivity main) {
        String phone = "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
        String uid = StubServer.state().addUser(unique("Browser"), phone, AppUtils.md5Lower("pw123456"));
        EventBusHelper.post(new LoginStateAction());
        AppHost.logIn(main, phone, "pw123456");
        return uid;
    }




    /** Waits up to five seconds for a shown view with this text. */
    static TextView awaitText(View root, String text) {
        for (int i = 0; i < 50; i++) {
            TextView v = AppHost.withText(root, text);
            if (v != null) return v;
            AppHost.runFor(100);
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    /** Taps the list item (or clickable parent) that shows the text. */
    static void clickText(View root, String text) {
        View v = awaitText(root, text);
        View p = v;
        while (p != null && !p.hasOnClickListeners() && p.getParent() instanceof View) p = (View) p.getParent();
        (p != null && p.hasOnClickListeners() ? p : v).performClick();
        AppHost.runFor(1000);
    }

    /** All the texts that a view shows, joined. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Items in the list with this id under the root. */
    static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Text of the last toast shown (the app's toasts carry their text in their own view). */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView tips = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tvTips);
        if (tips != null) return tips.getText().toString();
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The names of the items that the lists under the root hold (their adapters' data, laid out or not). */
    static String names(View root) {
        StringBuilder out = new StringBuilder();
        Object adapter = root instanceof RecyclerView ? inner(((RecyclerView) root).getAdapter()) : null;
        if (adapter instanceof java.util.List) {
            for (Object item : (java.util.List<?>) adapter) {
                try {
                    out.append('[').append(item.getClass().getField("name").get(item)).append(']');
                } catch (Exception e) {
                    out.append('[').append(getName(item)).append(']');
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.append(names(g.getChildAt(i)));
        }
        return out.toString();
    }

    private static Object getName(Object item) {
        try {
            return item.getClass().getMethod("getName").invoke(item);
        } catch (Exception e) {
            return item;
        }
    }

    /** The app's own adapter, also when the pull list wraps it in its header and footer adapter. */
    private static Object inner(Object adapter) {
        if (adapter == null || adapter instanceof java.util.List) return adapter;
        for (Class<?> c = adapter.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (RecyclerView.Adapter.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        return inner(f.get(adapter));
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /** Taps a view inside a list's header, which must be on screen (a tap on a detached view leaves the app's click debouncer shut). */
    static void tapOnScreen(View header, int id) {
        if (!header.isAttachedToWindow()) throw new AssertionError("the header is not on screen");
        AppHost.tap(header, id);
    }

    /** A view that a screen keeps in a field (a list's header, which the list shows only once laid out). */
    static View viewField(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (View) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
