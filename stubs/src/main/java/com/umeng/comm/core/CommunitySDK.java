// Stand-in for the Umeng community SDK's CommunitySDK: the community requests the app makes.
package com.umeng.comm.core;

import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;

/**
 * Only the four requests the app makes are declared; the Umeng CommunitySDK declares many more.
 */
public interface CommunitySDK {
    void fetchUserProfile(String userId, String source, Listeners.FetchListener<ProfileResponse> listener);

    void followUser(CommUser user, Listeners.FetchListener<Response> listener);

    void cancelFollowUser(CommUser user, Listeners.FetchListener<Response> listener);

    void updateUserProtrait(Bitmap bitmap, Listeners.FetchListener<PortraitUploadResponse> listener);
}
