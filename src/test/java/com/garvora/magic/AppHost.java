package com.garvora.magic;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.services.HyPlayerService;
import com.garvora.magic.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Starts the stand-in server once per JVM and points the app at it; call before the app reads its URLs. */
    public static String startServer() {
        try {
            String url = StubServer.start(0);
            System.setProperty("magic.server", url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the services that the app binds and hands their binders to the bindService calls. */
    public static void provideBoundServices() {
        provide(HyPlayerService.class);
    }

    private static void provide(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClass(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** Runs the main looper and its clock for the given time, letting replies from other threads arrive. */
    public static void runFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Launches the manifest's launcher activity, as a tap on the app's icon does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Starts the activity that the given one asked for (as the system does), waiting up to ten seconds. */
    public static <T extends Activity> T followTo(Activity from, Class<T> type) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
            runFor(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName());
    }

    /** The app from its start to the main screen, with the server running. */
    public static MainActivity startToMain() throws ClassNotFoundException {
        startServer();
        provideBoundServices();
        MainActivity main = followTo(launch(), MainActivity.class);
        runFor(2000);
        return main;
    }
}
