package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSyncPlaylistData.
 */
final class ListFuncL implements rx.functions.Func1 {

	private static final ListFuncL instance = new ListFuncL();

	private ListFuncL() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object playlists) {
		return MusicDataManager.saveSyncPlaylistData((List) playlists);
	}
}
