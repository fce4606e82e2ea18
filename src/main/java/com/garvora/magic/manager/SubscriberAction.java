package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

import rx.c_2;

/**
 * Binds the key once; each call casts its argument to rx.i and forwards both.
 */
final class SubscriberAction implements c_2.a {

	private final String key;

	private SubscriberAction(String key) {
		this.key = key;
	}

	public static c_2.a create(String key) {
		return new SubscriberAction(key);
	}

	private static c_2.a newInstance(String key) {
		return new SubscriberAction(key);
	}

	@LambdaForm$Hidden
	@Override
	public void call(Object arg0) {
		MusicDataManager.access$3100(key, (rx.i) arg0);
	}
}
