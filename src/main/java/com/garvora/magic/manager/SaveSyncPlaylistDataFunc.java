/*
 * An RxJava Func1 that casts each emitted value to a List, passes it to
 * MusicDataManager.saveSyncPlaylistData and returns its result; one shared instance is reused
 * everywhere.
 */
package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSyncPlaylistData.
 */
final class SaveSyncPlaylistDataFunc implements rx.functions.Func1 {

	private static final SaveSyncPlaylistDataFunc instance = new SaveSyncPlaylistDataFunc();

	private SaveSyncPlaylistDataFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object playlists) {
		return MusicDataManager.saveSyncPlaylistData((List) playlists);
	}
}
