/*
 * Stateless singleton Func1 that casts each item to List and returns the result of
 * MusicDataManager.saveSlides.
 */
package com.garvora.magic.manager;

import java.util.List;

final class SaveSlidesFunc implements rx.functions.Func1 {

	private static final SaveSlidesFunc instance = new SaveSlidesFunc();

	private SaveSlidesFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object slides) {
		return MusicDataManager.saveSlides((List) slides);
	}
}
