package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state; each incoming String goes to requestSearch unchanged.
 */
final class StringFunc implements rx.b.o {

	private static final StringFunc instance = new StringFunc();

	private StringFunc() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.requestSearch((String) arg0);
	}
}
