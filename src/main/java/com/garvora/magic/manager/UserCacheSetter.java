package com.garvora.magic.manager;

import com.garvora.magic.models.User;

import rx.functions.Action1;

/**
 * Provides an Action1 bound to one UserManager. Each emitted item is cast to User and handed to
 * setUserIfPresent, so a null item leaves the cached user unchanged.
 */
final class UserCacheSetter implements Action1 {
    private final UserManager manager;


    private UserCacheSetter(UserManager manager) {
        this.manager = manager;
    }

    public static Action1 of(final UserManager manager) {
        return create(manager);
    }


    @Override
    public void call(Object user) {
        manager.setUserIfPresent((User)user);
    }


    private static Action1 create(final UserManager manager) {
        return new UserCacheSetter(manager);

    }
}
