/*
 * Func1 bound to one Music at creation; for each incoming List it returns
 * MusicDataManager.addRecentMusic with that Music first and the list second.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.Music;

import java.util.List;

final class MusicListFunc implements rx.functions.Func1 {

	private final Music music;

	private MusicListFunc(Music music) {
		this.music = music;
	}

	public static rx.functions.Func1 create(Music music) {
		return new MusicListFunc(music);
	}

	private static rx.functions.Func1 newInstance(Music music) {
		return new MusicListFunc(music);
	}

	@Override
	public Object call(Object recentMusics) {
		return MusicDataManager.addRecentMusic(music, (List) recentMusics);
	}
}
