/*
 * Func1 that keeps the list given at creation and, for each incoming List, returns
 * MusicDataManager.removeMatchingPlaylists called with that kept list first.
 */
package com.garvora.magic.manager;

import java.util.List;

final class ListFuncWithList implements rx.functions.Func1 {

	private final List list;

	private ListFuncWithList(List list) {
		this.list = list;
	}

	public static rx.functions.Func1 create(List list) {
		return new ListFuncWithList(list);
	}

	private static rx.functions.Func1 newInstance(List list) {
		return new ListFuncWithList(list);
	}

	@Override
	public Object call(Object playlists) {
		return MusicDataManager.removeMatchingPlaylists(list, (List) playlists);
	}
}
