package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * A null argument passes the cast; any non-Long argument throws ClassCastException.
 */
final class LongFunc implements rx.b.o {

	private static final LongFunc instance = new LongFunc();

	private LongFunc() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$2100((Long) arg0);
	}
}
