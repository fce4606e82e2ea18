/*
 * Returns a String item as the same text through String.valueOf(Object). A null item becomes the
 * text "null" rather than null.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringValueMapper implements Func1 {
    private static final StringValueMapper INSTANCE = new StringValueMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private  StringValueMapper(){

    }


    @Override
    public Object call(Object key) {
        return String.valueOf((String)key);
    }
}
