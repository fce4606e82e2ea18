package com.garvora.magic.manager;

import rx.functions.Func1;

/**
 * Stateless, so one instance is shared. Emissions must be String arrays, not single strings or
 * lists.
 */
final class StringArrayJoiner implements Func1 {
    private static final StringArrayJoiner INSTANCE = new StringArrayJoiner();
    public static Func1 getInstance() {
        return INSTANCE;
    }

    private StringArrayJoiner(){

    }


    @Override
    public Object call(Object key) {
        return TrendingManager.loadVersionsFromArray((String[]) key);
    }
}
