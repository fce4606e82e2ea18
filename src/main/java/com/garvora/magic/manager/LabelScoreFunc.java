/*
 * Stateless singleton Func1 that casts each emitted item to LabelScore and returns the result of
 * MusicDataManager.saveLabelScore for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.db.models.LabelScore;


final class LabelScoreFunc implements rx.functions.Func1 {

	private static final LabelScoreFunc instance = new LabelScoreFunc();

	private LabelScoreFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object labelScore) {
		return MusicDataManager.saveLabelScore((LabelScore) labelScore);
	}
}
