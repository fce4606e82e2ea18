/*
 * Returns a String item as the same text through String.valueOf(Object). A null item becomes the
 * text "null" rather than null.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringStringifier implements Func1 {

    private static final StringStringifier INSTANCE = new StringStringifier();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private StringStringifier() {
    }

    @Override
    public Object call(Object value) {
        return String.valueOf((String) value);
    }
}
