package com.garvora.magic.manager;


import rx.Observable;

/**
 * Captures both Observable values; the incoming Boolean is forwarded after them, in first, second order.
 */
final class BooleanChooser implements rx.functions.Func1 {

	private final Observable first;
	private final Observable second;

	private BooleanChooser(Observable first, Observable second) {
		this.first = first;
		this.second = second;
	}

	public static rx.functions.Func1 create(Observable first, Observable second) {
		return new BooleanChooser(first, second);
	}

	private static rx.functions.Func1 newInstance(Observable first, Observable second) {
		return new BooleanChooser(first, second);
	}

	@Override
	public Object call(Object isUpdate) {
		return MusicDataManager.chooseSlideSource(first, second, (Boolean) isUpdate);
	}
}
