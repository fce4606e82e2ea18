package com.garvora.magic.manager;

import com.garvora.magic.models.Labels;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Captures key and value once; every call reuses that same pair with the incoming Labels.
 */
final class LabelsFuncStrings implements rx.b.o {

	private final String key;
	private final String value;

	private LabelsFuncStrings(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public static rx.b.o create(String key, String value) {
		return new LabelsFuncStrings(key, value);
	}

	private static rx.b.o newInstance(String key, String value) {
		return new LabelsFuncStrings(key, value);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		// A non-Labels argument throws ClassCastException; null passes through the cast.
		return MusicDataManager.access$2900(key, value, (Labels) arg0);
	}
}
