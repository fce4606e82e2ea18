package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Binds the index at creation and pairs it with each incoming String.
 */
final class StringIntFunc implements rx.b.o {

	private final int index;

	private StringIntFunc(int index) {
		this.index = index;
	}

	public static rx.b.o create(int index) {
		return new StringIntFunc(index);
	}

	private static rx.b.o newInstance(int index) {
		return new StringIntFunc(index);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		// The index goes first and the String second.
		return MusicDataManager.getLabelsForType(index, (String) arg0);
	}
}
