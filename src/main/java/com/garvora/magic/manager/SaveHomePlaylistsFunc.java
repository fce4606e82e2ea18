/*
 * Captures the user id and scene of one loadHomeFeed call and, as a map step, passes each fetched
 * list to HomeRepository.saveAndReturnPlaylists, which caches it under that user's key and returns
 * the same list.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomePlaylist;

import java.util.List;

import rx.functions.Func1;

final class SaveHomePlaylistsFunc implements Func1<List<HomePlaylist>, List<HomePlaylist>> {
    private final String userId;
    private final String scene;

    private SaveHomePlaylistsFunc(String userId, String scene) {
        this.userId = userId;
        this.scene = scene;
    }

    static Func1<List<HomePlaylist>, List<HomePlaylist>> create(String userId, String scene) {
        return new SaveHomePlaylistsFunc(userId, scene);
    }

    @Override
    public List<HomePlaylist> call(List<HomePlaylist> playlists) {
        return HomeRepository.saveAndReturnPlaylists(userId, scene, playlists);
    }
}
