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

    /** Taps the view with this id in the list row that shows the given text. */
    static void tapInRow(RecyclerView list, String text, int id) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                View target = child.getId() == id ? child : child.findViewById(id);
                assertNotNull("row '" + text + "' has no " + child.getResources().getResourceEntryName(id), target);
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
