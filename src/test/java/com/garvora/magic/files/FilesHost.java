package com.garvora.magic.files;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;

import org.robolectric.RuntimeEnvironment;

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

    /** Taps the view with the id in the popup window shown last. */
    static void tapPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup shows", popup);
        tap(popup.getContentView(), id);
    }
}
