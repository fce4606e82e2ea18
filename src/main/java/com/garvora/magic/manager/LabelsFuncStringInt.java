package com.garvora.magic.manager;

import com.garvora.magic.models.Labels;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Captures key and count once; build a separate instance for each distinct pair.
 */
final class LabelsFuncStringInt implements rx.b.o {

	private final String key;
	private final int count;

	private LabelsFuncStringInt(String key, int count) {
		this.key = key;
		this.count = count;
	}

	public static rx.b.o create(String key, int count) {
		return new LabelsFuncStringInt(key, count);
	}

	private static rx.b.o newInstance(String key, int count) {
		return new LabelsFuncStringInt(key, count);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		// A non-Labels argument throws ClassCastException; null passes through the cast.
		return MusicDataManager.access$2800(key, count, (Labels) arg0);
	}
}
