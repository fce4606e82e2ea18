/*
 * An RxJava Func1 that casts each emitted value to a List, passes it to
 * MusicDataManager.saveRecentMusics and returns its result; one shared instance is reused.
 */
package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveRecentMusics.
 */
final class SaveRecentMusicsFunc implements rx.functions.Func1 {

	private static final SaveRecentMusicsFunc instance = new SaveRecentMusicsFunc();

	private SaveRecentMusicsFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object musics) {
		return MusicDataManager.saveRecentMusics((List) musics);
	}
}
