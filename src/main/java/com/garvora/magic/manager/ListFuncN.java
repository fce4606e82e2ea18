package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveRecentMusics.
 */
final class ListFuncN implements rx.functions.Func1 {

	private static final ListFuncN instance = new ListFuncN();

	private ListFuncN() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object musics) {
		return MusicDataManager.saveRecentMusics((List) musics);
	}
}
