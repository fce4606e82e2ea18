package com.garvora.magic.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;

import static org.junit.Assert.assertNotNull;

/** Steps that the Me-area tests share: a new account logged in from the Me tab, lists and their rows. */
final class MeSteps {
    private MeSteps() {
    }

    /** Opens the Me tab and logs in there (a tap that needs a user asks for the login screen). */
    static View logInFromMeTab(MainActivity main, String phone) {
        View me = AppHost.openMyTab(main).getView();
        AppHost.tap(me, R.id.tvSetFansNum);
        AppHost.logIn(main, phone, "secret1");
        return me;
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
        AppHost.layOut(list);
        return AppHost.texts(list);
    }

    /** Taps the view with this id (NO_ID: the row itself) in the list row that shows the given text. */
    static void tapInRow(RecyclerView list, String text, int id) {
        AppHost.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppHost.texts(child).contains(text)) {
                View target = id == View.NO_ID || child.getId() == id ? child : child.findViewById(id);
                if (target == null) throw new AssertionError("row '" + text + "' has no " + child.getResources().getResourceEntryName(id));
                target.performClick();
                AppHost.runFor(1500);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + AppHost.texts(list));
    }
}
