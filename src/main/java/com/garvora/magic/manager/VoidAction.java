package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state; invoking it only calls notifyLocalChanged.
 */
final class VoidAction implements rx.b.b {

	private static final VoidAction instance = new VoidAction();

	private VoidAction() {
	}

	public static rx.b.b getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public void call() {
		MusicDataManager.notifyLocalChanged();
	}
}
