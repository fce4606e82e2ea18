package com.garvora.magic.manager;

import com.garvora.magic.models.User;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state; the argument must be a User or the cast fails.
 */
final class UserFunc implements rx.b.o {

	private static final UserFunc instance = new UserFunc();

	private UserFunc() {
	}

	public static rx.b.o getInstance() {
		return instance;
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$2200((User) arg0);
	}
}
