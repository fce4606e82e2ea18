/*
 * An Action0 singleton that takes no input and calls MusicDataManager.notifyRecentChangedLocal on
 * each run.
 */
package com.garvora.magic.manager;


final class VoidFunc implements rx.functions.Action0 {

	private static final VoidFunc instance = new VoidFunc();

	private VoidFunc() {
	}

	public static rx.functions.Action0 getInstance() {
		return instance;
	}

	@Override
	public void call() {
		MusicDataManager.notifyRecentChangedLocal();
	}
}
