/*
 * Captures the scene and user id from one loadHomeFeed call and, for each Labels value emitted by
 * MusicDataManager.getLabels, starts the personalized playlist request through
 * HomeRepository.fetchPlaylistsByLabels; a new instance is made per load because the captured
 * values differ.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.models.Labels;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class PlaylistsByLabelsFunc implements Func1<Labels, Observable<List<HomePlaylist>>> {
    private final String scene;
    private final String userId;

    private PlaylistsByLabelsFunc(String scene, String userId) {
        this.scene = scene;
        this.userId = userId;
    }

    static Func1<Labels, Observable<List<HomePlaylist>>> create(String scene, String userId) {
        return new PlaylistsByLabelsFunc(scene, userId);
    }

    @Override
    public Observable<List<HomePlaylist>> call(Labels labels) {
        return HomeRepository.fetchPlaylistsByLabels(scene, userId, labels);
    }
}
