/*
 * An RxJava Func1 that casts each emitted value to a List, passes it to
 * MusicDataManager.saveSyncPlaylistList and returns its result; one shared instance is reused
 * everywhere.
 */
package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSyncPlaylistList.
 */
final class SaveSyncPlaylistListFunc implements rx.functions.Func1 {

	private static final SaveSyncPlaylistListFunc instance = new SaveSyncPlaylistListFunc();

	private SaveSyncPlaylistListFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object playlists) {
		return MusicDataManager.saveSyncPlaylistList((List) playlists);
	}
}
