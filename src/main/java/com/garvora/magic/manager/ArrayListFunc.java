/*
 * Shared stateless Func1 that casts each incoming item to ArrayList and returns whatever
 * MusicDataManager.saveRecentList gives back.
 */
package com.garvora.magic.manager;

import java.util.ArrayList;

final class ArrayListFunc implements rx.functions.Func1 {

	private static final ArrayListFunc instance = new ArrayListFunc();

	private ArrayListFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object recentList) {
		return MusicDataManager.saveRecentList((ArrayList) recentList);
	}
}
