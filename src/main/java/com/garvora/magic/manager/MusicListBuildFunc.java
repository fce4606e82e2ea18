/*
 * Func1 that captures a key, a count, a name and two lists at creation and, for each incoming List
 * of playlists, returns MusicDataManager.mergePlaylistSync called with all five plus that list, in
 * that order.
 */
package com.garvora.magic.manager;

import java.util.List;

final class MusicListBuildFunc implements rx.functions.Func1 {

	private final String key;
	private final int count;
	private final String name;
	private final List listA;
	private final List listB;

	private MusicListBuildFunc(String key, int count, String name, List listA, List listB) {
		this.key = key;
		this.count = count;
		this.name = name;
		this.listA = listA;
		this.listB = listB;
	}

	public static rx.functions.Func1 create(String key, int count, String name, List listA, List listB) {
		return new MusicListBuildFunc(key, count, name, listA, listB);
	}

	private static rx.functions.Func1 newInstance(String key, int count, String name, List listA, List listB) {
		return new MusicListBuildFunc(key, count, name, listA, listB);
	}

	@Override
	public Object call(Object playlists) {
		// The incoming item goes last; an item that is not a List fails the cast.
		return MusicDataManager.mergePlaylistSync(key, count, name, listA, listB, (List) playlists);
	}
}
