package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;

import rx.c_2;

/**
 * Captures both c_2 values; the incoming Boolean is forwarded after them, in first, second order.
 */
final class BooleanChooser implements rx.b.o {

	private final c_2 first;
	private final c_2 second;

	private BooleanChooser(c_2 first, c_2 second) {
		this.first = first;
		this.second = second;
	}

	public static rx.b.o create(c_2 first, c_2 second) {
		return new BooleanChooser(first, second);
	}

	private static rx.b.o newInstance(c_2 first, c_2 second) {
		return new BooleanChooser(first, second);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$3000(first, second, (Boolean) arg0);
	}
}
