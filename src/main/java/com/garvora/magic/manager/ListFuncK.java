package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSyncPlaylistList.
 */
final class ListFuncK implements rx.functions.Func1 {

	private static final ListFuncK instance = new ListFuncK();

	private ListFuncK() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object playlists) {
		return MusicDataManager.saveSyncPlaylistList((List) playlists);
	}
}
