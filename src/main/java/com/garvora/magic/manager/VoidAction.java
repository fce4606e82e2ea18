/*
 * Singleton Action0 whose only work is calling MusicDataManager.notifyLocalChanged each time it
 * runs.
 */
package com.garvora.magic.manager;


final class VoidAction implements rx.functions.Action0 {

	private static final VoidAction instance = new VoidAction();

	private VoidAction() {
	}

	public static rx.functions.Action0 getInstance() {
		return instance;
	}

	@Override
	public void call() {
		MusicDataManager.notifyLocalChanged();
	}
}
