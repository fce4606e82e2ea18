package com.garvora.magic.manager;


import rx.Observable;

/**
 * Binds the key once; each call casts its argument to rx.Subscriber and forwards both.
 */
final class SubscriberAction implements Observable.OnSubscribe {

	private final String key;

	private SubscriberAction(String key) {
		this.key = key;
	}

	public static Observable.OnSubscribe create(String key) {
		return new SubscriberAction(key);
	}

	private static Observable.OnSubscribe newInstance(String key) {
		return new SubscriberAction(key);
	}

	@Override
	public void call(Object subscriber) {
		MusicDataManager.emitContacts(key, (rx.Subscriber) subscriber);
	}
}
