package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * All three arguments are cast to List and forwarded in the order received.
 */
final class TripleListFunc implements rx.b.q {

	private static final TripleListFunc instance = new TripleListFunc();

	private TripleListFunc() {
	}

	public static rx.b.q getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object a(Object arg0, Object arg1, Object arg2) {
		return MusicDataManager.access$2000((List) arg0, (List) arg1, (List) arg2);
	}
}
