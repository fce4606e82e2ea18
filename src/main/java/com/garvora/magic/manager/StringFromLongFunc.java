/*
 * Converts a Long to its decimal String with String.valueOf. get returns one shared stateless
 * instance that can be reused.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringFromLongFunc implements Func1 {
    private static final StringFromLongFunc INSTANCE = new StringFromLongFunc();

    private StringFromLongFunc() {
        super();
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object u) {
        Long aLong = (Long) u;
        return String.valueOf(aLong);
    }
}
