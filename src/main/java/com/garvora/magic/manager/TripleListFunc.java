package com.garvora.magic.manager;

import java.util.List;

/**
 * All three arguments are cast to List and forwarded in the order received.
 */
final class TripleListFunc implements rx.functions.Func3 {

	private static final TripleListFunc instance = new TripleListFunc();

	private TripleListFunc() {
	}

	public static rx.functions.Func3 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object arg0, Object arg1, Object arg2) {
		return MusicDataManager.buildLabels((List) arg0, (List) arg1, (List) arg2);
	}
}
