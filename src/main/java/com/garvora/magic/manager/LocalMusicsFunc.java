package com.garvora.magic.manager;

import com.garvora.magic.models.LocalMusic;

import java.util.List;

/**
 * Keeps the musics given at creation; each incoming List goes to removeLocalMusics with them, and
 * the same List, with those musics removed, is returned.
 */
final class LocalMusicsFunc implements rx.functions.Func1 {

	/**
	 * Stores the caller's array reference, not a copy, so later changes to the array are seen by
	 * call.
	 */
	private final LocalMusic[] musics;

	private LocalMusicsFunc(LocalMusic[] musics) {
		this.musics = musics;
	}

	public static rx.functions.Func1 create(LocalMusic[] musics) {
		return new LocalMusicsFunc(musics);
	}

	private static rx.functions.Func1 newInstance(LocalMusic[] musics) {
		return new LocalMusicsFunc(musics);
	}

	@Override
	public Object call(Object localMusics) {
		return MusicDataManager.removeLocalMusics(musics, (List) localMusics);
	}
}
