/*
 * Singleton Func1 passing each item, cast to String, to MusicDataManager.requestSearch and
 * returning its result.
 */
package com.garvora.magic.manager;


final class StringFunc implements rx.functions.Func1 {

	private static final StringFunc instance = new StringFunc();

	private StringFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object name) {
		return MusicDataManager.requestSearch((String) name);
	}
}
