package com.garvora.magic.files;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.adapter.base.ListRecyclerAdapter;
import com.garvora.magic.fragments.local.HomeLocalMusicFragment;
import com.garvora.magic.fragments.local.HomeLocalMusicScanFragment;
import com.garvora.magic.views.widgets.pullview.core.WrapperAdapter;

import static org.junit.Assert.assertEquals;

/** Small helpers of the files tests: list items, a signed-in user, the local music scan. */
public final class FilesHost {
    private FilesHost() {
    }

    /** The list's item at this position (inside a header/footer wrapper if there is one). */
    @SuppressWarnings("unchecked")
    static <T> T item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof WrapperAdapter) adapter = ((WrapperAdapter) adapter).getWrappedAdapter();
        return (T) ((ListRecyclerAdapter) adapter).get(position);
    }

    /**
     * Signs a new account in the way a user does: on the "my music" tab, the downloads row asks for
     * a login while nobody is signed in. Returns the user's id.
     */
    static String signIn(MainActivity main) {
        String phone = AppHost.newPhone();
        String uid = AppHost.addAccount("files" + phone.substring(7), phone, "secret1");
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.tap(main.findViewById(R.id.tvHomeWtItemDownload).getRootView(), R.id.tvHomeWtItemDownload);
        AppHost.logIn(main, phone, "secret1");
        return uid;
    }

    /**
     * Opens local music from the "my music" tab and scans the device (only files over 60 s if asked),
     * as the user does; returns the local music screen, which lists what was found.
     */
    public static HomeLocalMusicFragment scanLocalMusic(MainActivity main, boolean overSixtySeconds) {
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabWt);
        AppHost.tap(main.findViewById(R.id.tvHomeWtItemLocal).getRootView(), R.id.tvHomeWtItemLocal);
        HomeLocalMusicFragment local = AppHost.awaitTop(main, HomeLocalMusicFragment.class);
        AppHost.tap(local.getView(), R.id.btnOpenScan);
        HomeLocalMusicScanFragment scan = AppHost.awaitTop(main, HomeLocalMusicScanFragment.class);
        if (overSixtySeconds) AppHost.tap(scan.getView(), R.id.layoutMoreThan60s);
        AppHost.tap(scan.getView(), R.id.btnScan);
        AppHost.runFor(7000);
        TextView button = scan.getView().findViewById(R.id.btnScan);
        assertEquals(main.getString(R.string.back_to_local_music), button.getText().toString());
        AppHost.tap(scan.getView(), R.id.btnScan);
        return AppHost.awaitTop(main, HomeLocalMusicFragment.class);
    }
}
