/*
 * Func1 that fixes an int at creation and, for each incoming String, returns
 * MusicDataManager.queryTopLabels with that int first and the string second.
 */
package com.garvora.magic.manager;


final class StringIntAccessFunc implements rx.functions.Func1 {

	private final int index;

	private StringIntAccessFunc(int index) {
		this.index = index;
	}

	public static rx.functions.Func1 create(int index) {
		return new StringIntAccessFunc(index);
	}

	private static rx.functions.Func1 newInstance(int index) {
		return new StringIntAccessFunc(index);
	}

	@Override
	public Object call(Object uid) {
		return MusicDataManager.queryTopLabels(index, (String) uid);
	}
}
