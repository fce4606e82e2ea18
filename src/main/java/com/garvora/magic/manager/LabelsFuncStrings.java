/*
 * Func1 holding two strings fixed at creation; each incoming Labels item is forwarded after them,
 * in key then value order, to MusicDataManager.requestDailyPerson, whose result is returned.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.Labels;


final class LabelsFuncStrings implements rx.functions.Func1 {

	private final String key;
	private final String value;

	private LabelsFuncStrings(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public static rx.functions.Func1 create(String key, String value) {
		return new LabelsFuncStrings(key, value);
	}

	private static rx.functions.Func1 newInstance(String key, String value) {
		return new LabelsFuncStrings(key, value);
	}

	@Override
	public Object call(Object labels) {
		return MusicDataManager.requestDailyPerson(key, value, (Labels) labels);
	}
}
