// Stand-in for the Umeng community SDK's CommunityFactory: a community client with no service behind it; every
// request completes on the main thread with a NO_SERVICE error (and no data).
package com.umeng.comm.core.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.utils.ResFinder;

public class CommunityFactory {
    private static final String NO_SERVICE = "no community service in this build";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Requests never reach a server: each one is answered with a NO_SERVICE error and no data,
     * unlike the Umeng SDK, which sends them to the community service.
     */
    private static final CommunitySDK SDK = new CommunitySDK() {
        @Override
        public void fetchUserProfile(String userId, String source, Listeners.FetchListener<ProfileResponse> l) {
            deliver(l, new ProfileResponse(Response.NO_SERVICE, NO_SERVICE));
        }

        @Override
        public void followUser(CommUser user, Listeners.FetchListener<Response> l) {
            deliver(l, new Response(Response.NO_SERVICE, NO_SERVICE));
        }

        @Override
        public void cancelFollowUser(CommUser user, Listeners.FetchListener<Response> l) {
            deliver(l, new Response(Response.NO_SERVICE, NO_SERVICE));
        }

        @Override
        public void updateUserProtrait(Bitmap bitmap, Listeners.FetchListener<PortraitUploadResponse> l) {
            deliver(l, new PortraitUploadResponse(Response.NO_SERVICE, NO_SERVICE));
        }
    };

    public static CommunitySDK getCommSDK(Context context) {
        ResFinder.initContext(context);
        return SDK;
    }

    /**
     * onStart runs at once on the calling thread, and onComplete runs later, after it has been
     * posted to the main thread.
     */
    private static <T> void deliver(final Listeners.FetchListener<T> listener, final T response) {
        if (listener == null) return;
        listener.onStart();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
