// Stand-in for ShareSDK's Platform: a sign-in/share platform with no service behind it. showUser signs in as the
// account that the system property "sharesdk.account.<platform name>" names ("id:nickname"); without it, it fails.
// share keeps what is shared (read back with shared()) and completes; a share without content fails.
package cn.sharesdk.framework;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static final List<ShareParams> SHARED = new ArrayList<>();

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

    public void SSOSetting(boolean disabled) {
    }

    /** Signs in as the account the setting names: its id and nickname in the db and in the result. */
    public void showUser(String account) {
        String named = System.getProperty("sharesdk.account." + getName());
        int colon = named == null ? -1 : named.indexOf(':');
        if (colon < 1) {
            tell(ACTION_USER_INFOR, null, new Throwable(getName() + ": no account named by sharesdk.account." + getName()));
            return;
        }
        db.put(named.substring(0, colon), named.substring(colon + 1));
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("openid", db.getUserId());
        res.put("unionid", db.getUserId());
        res.put("name", db.getUserName());
        tell(ACTION_USER_INFOR, res, null);
    }

    /** Keeps the share with this platform's name under "platform"; one with no title, text, image or link fails. */
    public void share(ShareParams params) {
        if (TextUtils.isEmpty((String) params.get("title")) && TextUtils.isEmpty((String) params.get("text"))
                && TextUtils.isEmpty((String) params.get("imageUrl")) && TextUtils.isEmpty((String) params.get("url"))) {
            tell(ACTION_SHARE, null, new Throwable(getName() + ": nothing to share"));
            return;
        }
        ShareParams kept = new ShareParams();
        kept.putAll(params);
        kept.put("platform", getName());
        synchronized (SHARED) {
            SHARED.add(kept);
        }
        tell(ACTION_SHARE, new HashMap<String, Object>(), null);
    }

    /** The shares kept so far, oldest first. */
    public static List<ShareParams> shared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    /** Tells the listener on a worker thread, as the SDK does (its callers hand over to the main thread). */
    private void tell(final int action, final HashMap<String, Object> res, final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (t != null) l.onError(Platform.this, action, t);
                else l.onComplete(Platform.this, action, res);
            }
        }).start();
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
