/*
 * Singleton Action1 that casts each item to Throwable and hands it to
 * MusicDataManager.ignoreRecentError, returning nothing.
 */
package com.garvora.magic.manager;


final class ThrowableAction implements rx.functions.Action1 {

	private static final ThrowableAction instance = new ThrowableAction();

	private ThrowableAction() {
	}

	public static rx.functions.Action1 getInstance() {
		return instance;
	}

	@Override
	public void call(Object error) {
		MusicDataManager.ignoreRecentError((Throwable) error);
	}
}
