package com.garvora.magic;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.services.HyPlayerService;
import com.garvora.magic.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, shared by the start and the job tests:
 * the stand-in server with the magic.server setting pointing at it, the services that the app binds
 * (Android's system would create them), and the launch from the manifest's launcher activity.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Starts the stand-in server once per JVM and points the app (and its online config) at it; call before the app
     * reads its URLs.
     */
    public static String startServer() {
        try {
            String url = StubServer.start(0);
            System.setProperty("magic.server", url);
            System.setProperty("onlineconfig.url", url + "onlineconfig");
            return url;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the services that the app binds and hands their binders to the bindService calls. */
    public static void provideBoundServices() {
        provideMediaDecoder();
        provide(HyPlayerService.class);
        // FileDownloader's download service (its own process on a device; the app binds it on the first download).
        provide(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
    }

    /**
     * The device's decoder for Robolectric's media player: it reads the WAV header of the data source
     * (an http URL on the server, a file or file:// URI) and tells the player its duration; a source
     * that can't be read is unknown to the player, so setting it fails as on a device.
     */
    public static void provideMediaDecoder() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                try {
                    Field f = DataSource.class.getDeclaredField("dataSource");
                    f.setAccessible(true);
                    String uri = (String) f.get(source);
                    InputStream in = uri.startsWith("http") ? new URL(uri).openStream()
                            : new FileInputStream(uri.startsWith("file:") ? new File(URI.create(uri)) : new File(uri));
                    byte[] head = new byte[44];
                    try {
                        new DataInputStream(in).readFully(head);
                    } finally {
                        in.close();
                    }
                    ByteBuffer b = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                    if (b.getInt(0) != 0x46464952 || b.getInt(28) <= 0) return null;
                    return new ShadowMediaPlayer.MediaInfo((int) (b.getInt(40) * 1000L / b.getInt(28)), 0);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    private static void provide(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClass(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /**
     * Runs the main looper for the given time while its clock moves on in small steps, as frames do on a device,
     * letting replies from other threads arrive. A task that re-posts itself at the same instant (a pull list's
     * refresh animation, until its scroller's time is up) runs once a step, not for ever.
     */
    public static void runFor(long millis) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 10) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Robolectric keeps one class loader for all tests of a run, so static fields outlive the test that set
     * them; a device starts each run in a new process. The application context that MainApplication keeps
     * (set only when still empty) is pointed at this run's application, as a new process would have it.
     */
    public static void freshProcess(Application app) {
        try {
            Field f = com.garvora.magic.MainApplication.class.getDeclaredField("appContext");
            f.setAccessible(true);
            f.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the manifest's launcher activity, as a tap on the app's icon does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        freshProcess(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return started(Robolectric.buildActivity(type, launch).setup());
    }

    /** Starts the activity that the given one asked for (as the system does), waiting up to ten seconds. */
    public static <T extends Activity> T followTo(Activity from, Class<T> type) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return started(Robolectric.buildActivity(type, next).setup());
            }
            runFor(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName());
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> STARTED = new java.util.ArrayList<>();

    private static <T extends Activity> T started(org.robolectric.android.controller.ActivityController<T> controller) {
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Closes the activities that launch/followTo started, newest first, through their own lifecycle (as the
     * system does when the app's task is closed): call after a test that started the app, so that the next
     * start finds no running main screen and no screens of the old run on the event bus.
     */
    public static void closeApp() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            org.robolectric.android.controller.ActivityController<?> c = STARTED.get(i);
            if (c.get().isDestroyed()) continue;
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // already paused or stopped by the app
            }
            c.destroy();
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A check that a test runs on a screen. */
    public interface Check<T> {
        void on(T screen) throws Exception;
    }

    /**
     * Closes the app and stops the stand-in server, starts the app again (it finds no server) and runs the check
     * on its main screen, then starts the server again on its port.
     */
    public static void restartWithServerDown(Check<MainActivity> check) throws Exception {
        int port = URI.create(StubServer.baseUrl()).getPort();
        closeApp();
        StubServer.stop();
        try {
            provideBoundServices();
            MainActivity again = followTo(launch(), MainActivity.class);
            runFor(2000);
            check.on(again);
        } finally {
            StubServer.start(port);
        }
    }

    /** The newest fragment of this type that the activity shows (tabs and pushed screens), or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(android.support.v4.app.FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Taps the view with this id inside the given screen's view, then lets the app react. */
    public static void tap(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        assertTappable(v);
        v.performClick();
        runFor(300);
    }

    /** A finger's tap at the window point (x, y): down, then up 50 ms later, dispatched to the window's root view. */
    public static void touch(View window, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A shown control that measures 0 wide or high can't be touched by a finger, although performClick() reaches its code. */
    public static void assertTappable(View v) {
        if (v.isShown() && v.isLaidOut() && (v.getWidth() == 0 || v.getHeight() == 0)) {
            throw new AssertionError("a finger can't tap " + describe(v) + ": it measures " + v.getWidth() + "x" + v.getHeight() + " px");
        }
    }

    /** A view's id name (or class) and the ids of its parents up to the window, to find it in the layouts. */
    public static String describe(View v) {
        StringBuilder s = new StringBuilder();
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            View at = (View) p;
            String name = at.getId() > 0 && at.getResources() != null ? idName(at) : null;
            if (name != null || at == v) s.append(s.length() == 0 ? "" : " < ").append(name != null ? name : at.getClass().getSimpleName());
        }
        return s.toString();
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** The view with this id in the newest shown window (a popup over the activity) that holds one, or null. */
    public static View inPopup(int id) {
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Taps the view with this id in the newest shown window that holds it (a popup over the activity), then lets the app answer. */
    public static void tapInPopup(int id) {
        View v = inPopup(id);
        if (v == null) throw new AssertionError("no popup shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        assertTappable(v);
        v.performClick();
        runFor(1500);
    }

    /**
     * The text of the newest toast: the app's toasts show it in a view of their own (tvTips), others carry
     * it as the toast's text; a toast with another view gives the texts that view shows. Null without a toast.
     */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView tips = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tvTips);
        if (tips != null) return tips.getText().toString();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && text.length() > 0) return text;
        String shown = toast.getView() == null ? "" : texts(toast.getView());
        return shown.length() > 2 ? shown.substring(1, shown.length() - 1) : null;
    }

    /** Logs in on the app's own login screen (already asked for by main), typing phone and password. */
    public static void logIn(Activity main, String phone, String password) {
        Activity login = followTo(main, com.garvora.magic.activities.LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        runFor(2000);
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT = new java.util.concurrent.atomic.AtomicInteger((int) (System.nanoTime() % 1000000));

    /** Posts JSON to the stand-in server at this path, as the app on another phone does; the server must take it (200). */
    public static void postToServer(String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        org.junit.Assert.assertEquals(path, 200, c.getResponseCode());
    }

    /** A unique name for things a test makes. */
    public static String unique(String prefix) {
        return prefix + NEXT.incrementAndGet();
    }

    /** A phone number that no other account of this run has (11 digits, as AppUtils.isPhoneNumber wants). */
    public static String newPhone() {
        return "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
    }

    /** An account kept by the server that signs in with this phone and password; returns its id. */
    public static String addAccount(String name, String phone, String password) {
        startServer();
        return StubServer.state().addUser(name, phone, com.garvora.magic.utils.AppUtils.md5Lower(password));
    }

    /** Logs out as the user does: the "my" tab, more settings, exit, log out. */
    public static void logoutFromSettings(MainActivity main) {
        tap(openMyTab(main).getView(), R.id.btnOpenMore);
        tap(awaitTop(main, com.garvora.magic.fragments.SetMoreFragment.class).getView(), R.id.btnExit);
        tapInPopup(R.id.btnLoginOut);
    }

    /** Makes an account on the server and signs in with it on the app's login screen (asked for as the app asks); returns its id. */
    public static String signIn(MainActivity main, String name) {
        String phone = newPhone();
        String uid = addAccount(name, phone, "pw123456");
        com.garvora.hy_comm_libs.util.EventBusHelper.post(new com.garvora.magic.constants.LoginStateAction());
        logIn(main, phone, "pw123456");
        return uid;
    }

    /** Closes the screens of a test that started the app and forgets its login, so that the next test starts the app afresh. */
    public static void reset() {
        closeApp();
        if (com.garvora.magic.utils.AppPrefs.getUser() != null) com.garvora.magic.utils.AppPrefs.logout();
    }

    /** Opens a link with the app's splash screen, as a browser or another app does through the manifest's filter. */
    public static Activity openLink(String link) {
        Application app = RuntimeEnvironment.getApplication();
        if (!com.garvora.magic.MainApplication.isReady()) freshProcess(app);
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setPackage(app.getPackageName());
        Intent resolved = new Intent(view).setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(com.garvora.magic.activities.SplashActivity.class, resolved).setup().get();
        runFor(1500);
        return splash;
    }

    /** Taps the "my" tab of the bottom bar and returns its fragment. */
    public static com.garvora.magic.fragments.HomeSetFragment openMyTab(MainActivity main) {
        tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        com.garvora.magic.fragments.HomeSetFragment my = shown(main, com.garvora.magic.fragments.HomeSetFragment.class);
        if (my == null) throw new AssertionError("the my tab shows no HomeSetFragment");
        return my;
    }

    /** The app from its start to the main screen, with the server running. */
    public static MainActivity startToMain() throws ClassNotFoundException {
        startServer();
        provideBoundServices();
        MainActivity main = followTo(launch(), MainActivity.class);
        runFor(2000);
        return main;
    }

    /** The fragment shown on top of the activity's container. */
    public static android.support.v4.app.Fragment top(android.support.v4.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until a fragment of this type is on top of the container. */
    public static <T extends android.support.v4.app.Fragment> T awaitTop(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (int i = 0; i < 50; i++) {
            android.support.v4.app.Fragment f = top(activity);
            if (type.isInstance(f)) return type.cast(f);
            runFor(100);
        }
        throw new AssertionError("not on top: " + type.getSimpleName() + ", top is " + top(activity));
    }

    /** The first shown view whose text contains the given text, or null. */
    public static android.widget.TextView withText(android.view.View root, String text) {
        if (root == null || root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits up to five seconds for a shown view with this text, scrolling the shown lists as a user looking for it does. */
    public static TextView awaitText(View root, String text) {
        for (int i = 0; i < 50; i++) {
            TextView v = withText(root, text);
            if (v != null) return v;
            runFor(100);
            if (i >= 5) swipeUp(root);
        }
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + texts(root));
    }

    /** Taps the list item (or the clickable parent, else the view) that shows the text. */
    public static void clickText(View root, String text) {
        View v = awaitText(root, text);
        View p = v;
        while (p != null && !p.hasOnClickListeners() && p.getParent() instanceof View) p = (View) p.getParent();
        View target = p != null && p.hasOnClickListeners() ? p : v;
        assertTappable(target);
        target.performClick();
        runFor(1000);
    }

    /** Scrolls every shown list by half its height, back to the top after the end, as a user looking through it. */
    public static void swipeUp(View root) {
        for (RecyclerView rv : lists(root)) {
            if (rv.canScrollVertically(1)) rv.scrollBy(0, Math.max(1, rv.getHeight() / 2));
            else rv.scrollToPosition(0);
        }
    }

    /** The shown lists under a view, outermost first. */
    public static java.util.List<RecyclerView> lists(View root) {
        java.util.List<RecyclerView> out = new java.util.ArrayList<>();
        lists(root, out);
        return out;
    }

    private static void lists(View v, java.util.List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The first list inside the view (shown or not), or null. */
    public static RecyclerView firstList(View v) {
        return first(v, RecyclerView.class);
    }

    /** The first view of this type in the view or under it (shown or not), or null. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out 1080 by 4000 pixels, so that it binds the rows that fit (also a list that its screen has not laid out). */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The item view at this adapter position of a list, scrolled into view (the list laid out if its screen has not). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runFor(200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            layOut(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** Taps the item at this adapter position of a list, then lets the app answer. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        assertTappable(row);
        row.performClick();
        runFor(1500);
    }

    /** The texts that the shown views under v show, each in brackets (for checks and messages). */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Scrolls the view into reach as a user would (its scrolling parents move), then asserts that all of it
     * shows on the screen: shown, not 0 high or wide, not cut off by a parent or the window's edge.
     */
    public static void assertReachable(String what, View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        runFor(100);
        android.graphics.Rect seen = new android.graphics.Rect();
        boolean shows = v.isShown() && v.getGlobalVisibleRect(seen);
        if (!shows || v.getHeight() == 0 || v.getWidth() == 0 || seen.height() < v.getHeight() || seen.width() < v.getWidth()) {
            throw new AssertionError(what + " is out of reach: " + v.getWidth() + "x" + v.getHeight() + " px, seen " + (shows ? seen : "nothing"));
        }
    }

    /** A screen opened over the tabs hides them (opaque) and takes the taps on its empty parts. */
    public static void assertCovers(View screen) {
        android.graphics.drawable.Drawable bg = screen.getBackground();
        if (bg == null || bg.getOpacity() != android.graphics.PixelFormat.OPAQUE || !screen.isClickable()) {
            throw new AssertionError("the screen below shows through " + screen);
        }
    }

    /** How many dp of the view show on the screen now (0 when hidden, 0 high or outside the window). */
    public static int shownDp(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(seen)) return 0;
        return Math.round(seen.height() / v.getResources().getDisplayMetrics().density);
    }

    /**
     * Asserts that the text stands out from what is drawn behind it (contrast ratio 3 or more, read at the view's
     * top-left corner of the drawn window). Needs GraphicsMode NATIVE: without it nothing is drawn.
     */
    public static void assertReadable(String what, TextView t) {
        View root = t.getRootView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2];
        t.getLocationInWindow(at);
        int text = t.getCurrentTextColor(), behind = shot.getPixel(at[0] + 1, at[1] + 1);
        double a = luminance(text) + 0.05, b = luminance(behind) + 0.05;
        if (android.graphics.Color.alpha(behind) < 255 || Math.max(a, b) / Math.min(a, b) < 3) {
            throw new AssertionError(what + ": text #" + Integer.toHexString(text) + " on #" + Integer.toHexString(behind));
        }
    }

    private static double luminance(int color) {
        double l = 0;
        int[] channel = {android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)};
        double[] weight = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = channel[i] / 255.0;
            l += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
