package com.garvora.magic.manager;

import android.content.Context;

import com.garvora.magic.models.Music;

import java.util.List;

import rx.Observable;

/**
 * Downloaded songs under the names DownloadMusicFragment uses; the work is done by
 * {@link DownloadManager}.
 */
public class MusicManager {

    /** Deletes the songs' files and their download records; emits the songs left. */
    public static Observable<List<Music>> delete(Context context, Music... musics) {
        return DownloadManager.deleteDownloadedFiles(context, musics);
    }

    public static Observable<List<Music>> getDownloadedMusics() {
        return DownloadManager.getDownloadedMusic();
    }
}
