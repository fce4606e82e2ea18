package com.garvora.magic.manager;

import com.garvora.magic.db.models.LabelScore;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state; the argument must be a LabelScore or the cast throws ClassCastException.
 */
final class LabelScoreFunc implements rx.b.o {

	private static final LabelScoreFunc instance = new LabelScoreFunc();

	private LabelScoreFunc() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$2700((LabelScore) arg0);
	}
}
