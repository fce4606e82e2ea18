/*
 * Stateless singleton Func1 that casts each item to List and returns
 * MusicDataManager.saveLocalMusics applied to it.
 */
package com.garvora.magic.manager;

import java.util.List;

final class ListMakeFunc implements rx.functions.Func1 {

	private static final ListMakeFunc instance = new ListMakeFunc();

	private ListMakeFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object localMusics) {
		return MusicDataManager.saveLocalMusics((List) localMusics);
	}
}
