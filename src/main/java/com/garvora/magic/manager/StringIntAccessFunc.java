package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Binds the index once; every String it receives is forwarded with that same index.
 */
final class StringIntAccessFunc implements rx.b.o {

	private final int index;

	private StringIntAccessFunc(int index) {
		this.index = index;
	}

	public static rx.b.o create(int index) {
		return new StringIntAccessFunc(index);
	}

	private static rx.b.o newInstance(int index) {
		return new StringIntAccessFunc(index);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$3700(index, (String) arg0);
	}
}
