package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Holds no state; each incoming List goes to saveRecentMusics.
 */
final class ListFuncN implements rx.b.o {

	private static final ListFuncN instance = new ListFuncN();

	private ListFuncN() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.saveRecentMusics((List) arg0);
	}
}
