package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class ListMakeFunc implements rx.b.o {

	private static final ListMakeFunc instance = new ListMakeFunc();

	private ListMakeFunc() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.saveLocalMusics((List) arg0);
	}
}
