/*
 * Singleton Func1 casting each item to Long and returning the result of
 * MusicDataManager.isSlideExpired for it.
 */
package com.garvora.magic.manager;


final class LongFunc implements rx.functions.Func1 {

	private static final LongFunc instance = new LongFunc();

	private LongFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object lastUpdate) {
		return MusicDataManager.isSlideExpired((Long) lastUpdate);
	}
}
