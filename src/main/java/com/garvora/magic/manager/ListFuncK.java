package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Holds no state; each incoming List goes to saveSyncPlaylistList.
 */
final class ListFuncK implements rx.b.o {

	private static final ListFuncK instance = new ListFuncK();

	private ListFuncK() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.saveSyncPlaylistList((List) arg0);
	}
}
