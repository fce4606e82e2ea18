/*
 * Boots the app the way its host does and checks what the first screens show, and that leaving the
 * splash early opens nothing. The first test starts the server, launches the launcher activity and
 * follows it to MainActivity. It then walks the decor view tree: printLists counts filled lists,
 * collectTexts and name build its printout, and saveScreenshot draws the same tree into a PNG. The
 * second test builds SplashActivity from the package's launch intent, presses back, destroys it,
 * then checks that no next activity was started. Both tests start the server and bound services
 * before any activity exists.
 */
package com.garvora.magic;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as its host does it: Robolectric creates MainApplication from the manifest and
 * launches the launcher activity; the splash moves on to MainActivity by its own code, with the
 * stand-in server running and the magic.server setting pointing at it. Prints which activity and
 * tab show and what the screen's lists hold, and saves a screenshot to target/start-screen.png.
 * README: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void splashLeadsToMainScreenWithHomeListsFromServer() throws Exception {
        AppHost.startServer();
        AppHost.provideBoundServices();
        Activity splash = AppHost.launch();
        System.out.println("[start] launcher: " + splash.getClass().getName());
        MainActivity main = AppHost.followTo(splash, MainActivity.class);
        // The wait gives the home lists time to fill before they are counted; counting too early
        // could see empty adapters and fail the assertion.
        AppHost.runFor(3000);
        System.out.println("[start] showing: " + main.getClass().getName());
        // Counting from the decor view finds lists inside any fragment shown in the window, not
        // only those in the activity's own layout.
        int lists = printLists(main.getWindow().getDecorView(), main);
        // The path is relative to the working directory, so FileOutputStream throws if there is no
        // target directory there.
        saveScreenshot(main, new File("target/start-screen.png"));
        assertTrue("the home tab shows lists filled from the server", lists > 0);
    }

    @Test
    public void backOnSplashLeavesTheAppWithoutOpeningTheMainScreen() throws Exception {
        AppHost.startServer();
        AppHost.provideBoundServices();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.freshProcess(app);
        // The intent comes from the package manager, so the splash gets the same intent the
        // launcher would send; setup() runs create, start and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        splash.get().onBackPressed();
        // The splash is torn down fully right after back, so anything it had scheduled would run
        // only after the user left.
        splash.pause().stop().destroy();
        AppHost.runFor(3000);
        // The wait before this check gives any delayed hand-off time to start MainActivity, which
        // this assertion would then catch.
        assertNull("no screen opens after the user left", shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * Returns how many visible lists with an adapter hold at least one item in v and all its
     * descendants. A view that is not VISIBLE prunes its whole subtree, so a hidden tab page with
     * two filled lists adds 0.
     */
    private static int printLists(View v, Activity a) {
        int filled = 0;
        if (v.getVisibility() != View.VISIBLE) return 0;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) v;
            StringBuilder texts = new StringBuilder();
            collectTexts(rv, texts);
            System.out.println("[start] list " + name(rv, a) + ": " + rv.getAdapter().getItemCount() + " items: " + texts);
            if (rv.getAdapter().getItemCount() > 0) filled++;
        }
        // Recursion also continues into a RecyclerView's own children, so a list nested in a row
        // of another list is counted too.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) filled += printLists(g.getChildAt(i), a);
        }
        return filled;
    }

    /**
     * Appends the text of each non-empty TextView in tree order, so rows with "A" and "B" give
     * [A][B]. A TextView with text is not descended into, and visibility is not checked here.
     */
    private static void collectTexts(View v, StringBuilder out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append(']');
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    private static String name(View v, Activity a) {
        // An unnamed view prints by class, so a RecyclerView without an id shows as
        // "RecyclerView".
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : a.getResources().getResourceEntryName(v.getId());
    }

    private static void saveScreenshot(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        // Both sizes are clamped to at least 1, because createBitmap rejects a zero size, which a
        // decor view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getAbsolutePath());
    }
}
