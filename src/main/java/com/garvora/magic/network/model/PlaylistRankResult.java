/*
 * Result with a background pic and playlists; the pic is resolved against the app's base URL.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.Playlist;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

public class PlaylistRankResult extends Result {
    private String bgpic;
    private List<Playlist> playlists;

    /**
     * Returns null when bgpic is missing, unlike MusicRewardRankResult's cover getter, which
     * returns "".
     */
    public String getCoverImgurl() {
        return bgpic != null ? AppUtils.getBaseUrl() + bgpic : null;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }
}
