// Stand-in for the Umeng community SDK's ResFinder: finds the app's resources by name.
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {
    private static Context context;

    public static void initContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    static Context context() {
        if (context == null) {
            try {
                initContext((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("ResFinder has no context", e);
            }
        }
        return context;
    }

    private static int find(String name, String type) {
        Context c = context();
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getLayout(String name) {
        return find(name, "layout");
    }

    public static int getStyle(String name) {
        return find(name, "style");
    }

    /** The string of that name, or the name itself when the app has none. */
    public static String getString(String name) {
        int id = find(name, "string");
        return id == 0 ? name : context().getString(id);
    }
}
