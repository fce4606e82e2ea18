package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state; every Throwable it receives goes to ignoreError.
 */
final class ThrowableAction implements rx.b.c {

	private static final ThrowableAction instance = new ThrowableAction();

	private ThrowableAction() {
	}

	public static rx.b.c getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public void call(Object arg0) {
		MusicDataManager.ignoreError((Throwable) arg0);
	}
}
