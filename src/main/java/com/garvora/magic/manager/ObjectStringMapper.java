/*
 * Returns a String item as the same text through String.valueOf(Object). A null item becomes the
 * text "null" instead of staying null.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class ObjectStringMapper implements Func1 {

    private static final ObjectStringMapper INSTANCE = new ObjectStringMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ObjectStringMapper() {
    }


    @Override
    public Object call(Object key) {
        return String.valueOf((String) key);
    }
}
