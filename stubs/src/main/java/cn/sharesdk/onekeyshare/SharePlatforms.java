// Stand-in helper for OneKeyShare: reports a failed share through the platform's listener.
package cn.sharesdk.onekeyshare;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

final class SharePlatforms {
    private SharePlatforms() {
    }

    static void fail(final Platform plat, final int action, final Throwable t) {
        final PlatformActionListener l = plat.getPlatformActionListener();
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(plat, action, t);
            }
        });
    }
}
