package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.ArrayList;

/**
 * Holds no state, so one shared instance is reused by every caller.
 */
final class ArrayListFunc implements rx.b.o {

	private static final ArrayListFunc instance = new ArrayListFunc();

	private ArrayListFunc() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		// The argument must be an ArrayList, or the cast throws ClassCastException.
		return MusicDataManager.access$3500((ArrayList) arg0);
	}
}
