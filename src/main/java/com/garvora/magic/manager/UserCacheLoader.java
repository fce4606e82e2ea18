/*
 * Provides an Action1 bound to one UserManager. Each emitted item is cast to User and stored
 * through cacheUser, which overwrites the cached user even with null.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.User;

import rx.functions.Action1;

final class UserCacheLoader implements Action1 {

    private final UserManager manager;

    private UserCacheLoader(UserManager manager) {
        this.manager = manager;
    }

    public static Action1 of(final UserManager manager) {
        return create(manager);
    }

    private static Action1 create(final UserManager manager) {

        return new UserCacheLoader(manager);

    }


    @Override
    public void call(Object user) {
        manager.cacheUser((User) user);
    }
}
