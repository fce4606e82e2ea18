package com.garvora.magic.manager;

import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSlides.
 */
final class ListFuncP implements rx.functions.Func1 {

	private static final ListFuncP instance = new ListFuncP();

	private ListFuncP() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object slides) {
		return MusicDataManager.saveSlides((List) slides);
	}
}
