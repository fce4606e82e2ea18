/*
 * Singleton RxJava Func1 that casts its input to a List and returns AppPrefs.firstVersionString of
 * it, for use as a map step.
 */
package com.garvora.magic.utils;

import java.util.List;

import rx.functions.Func1;

final class ListTransformer implements Func1 {

    private static final ListTransformer INSTANCE = new ListTransformer();

    private ListTransformer() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return AppPrefs.firstVersionString((List) value);
    }
}
