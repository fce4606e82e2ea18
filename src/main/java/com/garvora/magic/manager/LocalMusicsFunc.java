package com.garvora.magic.manager;

import com.garvora.magic.models.LocalMusic;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Holds no state; each incoming List goes to saveLocalMusics and its result is returned.
 */
final class LocalMusicsFunc implements rx.b.o {

	/**
	 * Stores the caller's array reference, not a copy, so later changes to the array are seen by
	 * call.
	 */
	private final LocalMusic[] musics;

	private LocalMusicsFunc(LocalMusic[] musics) {
		this.musics = musics;
	}

	public static rx.b.o create(LocalMusic[] musics) {
		return new LocalMusicsFunc(musics);
	}

	private static rx.b.o newInstance(LocalMusic[] musics) {
		return new LocalMusicsFunc(musics);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$2600(musics, (List) arg0);
	}
}
