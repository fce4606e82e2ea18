package com.garvora.magic.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.AppHost;

/** Fixtures of the browse tests: lists, the names that they hold, and taps in their headers. */
final class Browse {
    private Browse() {
    }

    /** Items in the list with this id under the root. */
    static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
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

    /**
     * A page opened over the tabs hides them and takes the taps (an opaque, clickable root), and its song list shows
     * rows on screen (more than a sliver of it, its first row in reach).
     */
    static void assertCoversWithSongs(View page) {
        AppHost.assertCovers(page);
        RecyclerView list = page.findViewById(com.garvora.magic.R.id.recycler_view);
        if (AppHost.shownDp(list) < 100) throw new AssertionError("the song list shows " + AppHost.shownDp(list) + "dp");
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        if (first == null) throw new AssertionError("no song row laid out");
        AppHost.assertReachable("the first song", first.itemView);
    }
}
