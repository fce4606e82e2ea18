/*
 * Raw Func1 bound to a target value; for any list it returns an Observable that emits only the
 * target, which lets removeFromList report the removed item.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class JustListFunc implements Func1 {
    private final Object target;

    private JustListFunc(Object target) {
        this.target = target;
    }

    public static Func1 create(Object target) {
        return new JustListFunc(target);
    }

    @Override
    public Object call(Object list) {
        return CacheManager.just(this.target, (List) list);
    }
}
