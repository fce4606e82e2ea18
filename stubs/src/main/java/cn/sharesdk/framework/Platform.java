// Stand-in for ShareSDK's Platform: a sign-in/share platform with no service behind it; every request ends in onError.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public Context getContext() {
        return context;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    /** No account can be had here: the listener is told so, on the main thread. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR, new Throwable(getName() + ": no sign-in service in this build"));
    }

    void fail(final int action, final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount() {
        db.clear();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Parameters of a share. */
    public static class ShareParams extends HashMap<String, Object> {
    }
}
