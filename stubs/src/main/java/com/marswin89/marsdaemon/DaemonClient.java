// Stand-in for MarsDaemon's DaemonClient: tells the listener which configured process is starting and starts the partner process's service; it runs no native watchdog.
package com.marswin89.marsdaemon;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public class DaemonClient {
    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        if (configurations == null || configurations.listener == null) return;
        String name = currentProcessName(base);
        if (name == null) return;
        if (matches(base, name, configurations.persistentConfig)) {
            configurations.listener.onPersistentStart(base);
            startPartner(base, configurations.daemonAssistantConfig);
        } else if (matches(base, name, configurations.daemonAssistantConfig)) {
            configurations.listener.onDaemonAssistantStart(base);
            startPartner(base, configurations.persistentConfig);
        }
    }

    /** Each of the two processes starts the other one's service, so that both run. */
    private static void startPartner(Context context, DaemonConfigurations.DaemonConfiguration partner) {
        if (partner == null || partner.serviceName == null) return;
        try {
            context.startService(new Intent().setClassName(context.getPackageName(), partner.serviceName));
        } catch (RuntimeException ignored) {
            // not allowed to start a service now (the system refuses starts from the background)
        }
    }

    private static boolean matches(Context context, String current, DaemonConfigurations.DaemonConfiguration config) {
        if (config == null || config.processName == null) return false;
        String full = config.processName.startsWith(":")
                ? context.getPackageName() + config.processName : config.processName;
        return current.equals(full);
    }

    private static String currentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return null;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }
}
