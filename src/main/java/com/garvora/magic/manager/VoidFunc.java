package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state, so the single shared instance serves every subscription.
 */
final class VoidFunc implements rx.b.b {

	private static final VoidFunc instance = new VoidFunc();

	private VoidFunc() {
	}

	public static rx.b.b getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public void call() {
		MusicDataManager.notifyRecentChangedLocal();
	}
}
