/*
 * Stateless singleton Func1 that casts each item to User and returns the result of
 * MusicDataManager.getUserId.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.User;


final class UserFunc implements rx.functions.Func1 {

	private static final UserFunc instance = new UserFunc();

	private UserFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return instance;
	}

	@Override
	public Object call(Object user) {
		return MusicDataManager.getUserId((User) user);
	}
}
