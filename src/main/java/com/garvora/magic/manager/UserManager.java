/*
 * Keeps one process-wide User in memory, backed by the "user" entry of CacheProvider. Reads return
 * the in-memory user when present and otherwise load it from the store. saveUser and clearUser
 * change the field first, then write or delete the store entry on the io scheduler without waiting
 * for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.User;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserManager {

    private User cachedUser;

    public static UserManager getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialized only when getInstance first runs, and class initialization
     * creates the instance exactly once.
     */
    private static class Holder {
        static final UserManager INSTANCE = new UserManager();
    }

    private UserManager() {

    }

    public User getUser() {
        if (cachedUser == null) {
            // No scheduler is applied here, so whether the loaded user is visible on the next line
            // depends on when the store emits.
            loadUserFromStore().defaultIfEmpty((User) null).subscribe(UserCacheSetter.of(this));
            return cachedUser != null ? cachedUser : null;
        } else {
            return cachedUser;
        }
    }

     void setUserIfPresent(User user) {
        if (user != null) {
            this.cachedUser = user;
        }
    }

    public Observable<User> fetchUser(){
        // defaultIfEmpty makes every uncached subscriber receive exactly one item, which is null
        // when nothing is stored.
        return cachedUser != null?Observable.just(cachedUser):loadUserFromStore().subscribeOn(Schedulers.io()).defaultIfEmpty((User) null).doOnNext(new Action1<User>() {
            @Override
            public void call(User user) {
                cacheLoadedUser(user);
            }
        });
    }

    private synchronized void cacheLoadedUser(User user) {
        // A user set by saveUser under the same lock while the load is running is kept, not
        // overwritten.
        if (cachedUser == null) {
            cachedUser = user;
        }
    }

    void cacheUser(User user){
        this.cachedUser = user;
    }

    private Observable<User> loadUserFromStore() {
        return CacheProvider.getInstance().get("user", User.class);
    }

    public void saveUser(User user) {
        synchronized (this) {
            this.cachedUser = user;
        }
        CacheProvider.getInstance().put("user", user).subscribeOn(Schedulers.io()).subscribe();
    }

    public void clearUser() {
        cachedUser = null;
        CacheProvider.getInstance().delete("user").subscribeOn(Schedulers.io()).subscribe();
    }



}
