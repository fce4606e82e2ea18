package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSyncPlaylistData.
 */
final class ListFuncL implements rx.b.o {

	private static final ListFuncL instance = new ListFuncL();

	private ListFuncL() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.saveSyncPlaylistData((List) arg0);
	}
}
