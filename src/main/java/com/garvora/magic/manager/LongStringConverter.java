/*
 * Turns a Long item into its decimal text, so 42L becomes "42". Java picks String.valueOf(Object)
 * here, so a null item gives "null".
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LongStringConverter implements Func1 {

    private static final LongStringConverter INSTANCE = new LongStringConverter();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object version) {
        return String.valueOf((Long)version);
    }

    private LongStringConverter() {
    }

}
