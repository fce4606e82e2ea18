/*
 * An RxJava Func1 that casts each emitted value to a List, hands it to
 * MusicDataManager.buildRecentPlaylist and returns that result; one shared instance serves every
 * caller.
 */
package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to buildRecentPlaylist.
 */
final class BuildRecentPlaylistFunc implements rx.functions.Func1 {

	private static final BuildRecentPlaylistFunc instance = new BuildRecentPlaylistFunc();

	private BuildRecentPlaylistFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object musics) {
		return MusicDataManager.buildRecentPlaylist((List) musics);
	}
}
