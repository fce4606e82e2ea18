package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Holds no state; each incoming List goes to buildRecentPlaylist.
 */
final class ListFuncO implements rx.b.o {

	private static final ListFuncO instance = new ListFuncO();

	private ListFuncO() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.buildRecentPlaylist((List) arg0);
	}
}
