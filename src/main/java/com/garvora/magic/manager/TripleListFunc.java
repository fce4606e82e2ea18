/*
 * Singleton Func3 that casts its three arguments to List and returns MusicDataManager.buildLabels
 * for them, keeping the argument order.
 */
package com.garvora.magic.manager;

import java.util.List;

final class TripleListFunc implements rx.functions.Func3 {

	private static final TripleListFunc instance = new TripleListFunc();

	private TripleListFunc() {
	}

	public static rx.functions.Func3 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object feels, Object genres, Object specs) {
		return MusicDataManager.buildLabels((List) feels, (List) genres, (List) specs);
	}
}
