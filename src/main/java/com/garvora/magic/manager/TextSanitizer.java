package com.garvora.magic.manager;

import rx.functions.Func1;

/**
 * Stateless, so one instance is shared. Each emitted key must be a String or the cast throws.
 */
final class TextSanitizer implements Func1 {
    private static final TextSanitizer INSTANCE = new TextSanitizer();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private TextSanitizer() {
    }


    @Override
    public Object call(Object key) {
        return TrendingManager.isNewTrendKey((String) key);
    }
}
