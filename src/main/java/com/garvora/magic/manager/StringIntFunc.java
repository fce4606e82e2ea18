/*
 * Func1 fixing an int at creation; each incoming String is passed after it to
 * MusicDataManager.getLabelsForType, whose result is returned.
 */
package com.garvora.magic.manager;


final class StringIntFunc implements rx.functions.Func1 {

	private final int index;

	private StringIntFunc(int index) {
		this.index = index;
	}

	public static rx.functions.Func1 create(int index) {
		return new StringIntFunc(index);
	}

	private static rx.functions.Func1 newInstance(int index) {
		return new StringIntFunc(index);
	}

	@Override
	public Object call(Object label) {
		return MusicDataManager.getLabelsForType(index, (String) label);
	}
}
