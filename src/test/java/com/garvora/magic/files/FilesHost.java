package com.garvora.magic.files;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.adapter.base.ListRecyclerAdapter;
import com.garvora.magic.fragments.local.HomeLocalMusicFragment;
import com.garvora.magic.fragments.local.HomeLocalMusicScanFragment;
import com.garvora.magic.views.widgets.pullview.core.WrapperAdapter;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the files tests: the screen on top, taps on its views and on popups. */
final class FilesHost {
    private FilesHost() {
    }

    /** The fragment that the app last pushed into its container. */
    static Fragment top(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The top fragment, checked to be of the given type. */
    static <T extends Fragment> T top(AppCompatActivity activity, Class<T> type) {
        Fragment f = top(activity);
        if (!type.isInstance(f)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, was " + f);
        }
        return type.cast(f);
    }

    /** Taps the view with the id inside the given root and lets the app answer. */
    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        AppHost.runFor(500);
    }

    /** The first list in the view. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = list(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The list's item at this position (inside a header/footer wrapper if there is one). */
    @SuppressWarnings("unchecked")
    static <T> T item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof WrapperAdapter) adapter = ((WrapperAdapter) adapter).getWrappedAdapter();
        return (T) ((ListRecyclerAdapter) adapter).get(position);
    }

    /** The item view at this adapter position of a list, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.runFor(200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of " + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    /** Taps the item at this adapter position of a list and lets the app answer. */
    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        AppHost.runFor(500);
    }

    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * Signs a new account in the way a user does: on the "my music" tab, the downloads row asks for
     * a login while nobody is signed in. Returns the user's id.
     */
    static String signIn(MainActivity main) {
        String phone = "137" + String.format("%08d", SEQ.incrementAndGet() % 100000000);
        String uid = StubServer.state().addUser("files" + phone.substring(7), phone, AppUtils.md5Lower("secret1"));
        tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        tap(main.findViewById(R.id.tvHomeWtItemDownload).getRootView(), R.id.tvHomeWtItemDownload);
        AppHost.logIn(main, phone, "secret1");
        return uid;
    }

    /**
     * Opens local music from the "my music" tab and scans the device (only files over 60 s if asked),
     * as the user does; returns the local music screen, which lists what was found.
     */
    static HomeLocalMusicFragment scanLocalMusic(MainActivity main, boolean overSixtySeconds) {
        tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        tap(main.findViewById(R.id.tvHomeWtItemLocal).getRootView(), R.id.tvHomeWtItemLocal);
        HomeLocalMusicFragment local = top(main, HomeLocalMusicFragment.class);
        tap(local.getView(), R.id.btnOpenScan);
        HomeLocalMusicScanFragment scan = top(main, HomeLocalMusicScanFragment.class);
        if (overSixtySeconds) tap(scan.getView(), R.id.layoutMoreThan60s);
        tap(scan.getView(), R.id.btnScan);
        AppHost.runFor(7000);
        TextView button = scan.getView().findViewById(R.id.btnScan);
        assertEquals(main.getString(R.string.back_to_local_music), button.getText().toString());
        tap(scan.getView(), R.id.btnScan);
        return top(main, HomeLocalMusicFragment.class);
    }

    /** Taps the view with the id in the popup window shown last. */
    static void tapPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup shows", popup);
        tap(popup.getContentView(), id);
    }
}
