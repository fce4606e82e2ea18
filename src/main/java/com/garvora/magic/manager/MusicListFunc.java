package com.garvora.magic.manager;

import com.garvora.magic.models.Music;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Binds one Music at creation; it is passed before the incoming List.
 */
final class MusicListFunc implements rx.b.o {

	private final Music music;

	private MusicListFunc(Music music) {
		this.music = music;
	}

	public static rx.b.o create(Music music) {
		return new MusicListFunc(music);
	}

	private static rx.b.o newInstance(Music music) {
		return new MusicListFunc(music);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$2300(music, (List) arg0);
	}
}
