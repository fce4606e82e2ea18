package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSlides.
 */
final class ListFuncP implements rx.b.o {

	private static final ListFuncP instance = new ListFuncP();

	private ListFuncP() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.saveSlides((List) arg0);
	}
}
