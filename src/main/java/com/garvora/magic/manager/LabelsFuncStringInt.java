/*
 * Func1 that binds a key and a count at creation, then passes both with each incoming Labels item
 * to MusicDataManager.requestLabelsByUid and returns its result.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.Labels;


final class LabelsFuncStringInt implements rx.functions.Func1 {

	private final String key;
	private final int count;

	private LabelsFuncStringInt(String key, int count) {
		this.key = key;
		this.count = count;
	}

	public static rx.functions.Func1 create(String key, int count) {
		return new LabelsFuncStringInt(key, count);
	}

	private static rx.functions.Func1 newInstance(String key, int count) {
		return new LabelsFuncStringInt(key, count);
	}

	@Override
	public Object call(Object labels) {
		// An item that is not Labels fails this cast.
		return MusicDataManager.requestLabelsByUid(key, count, (Labels) labels);
	}
}
