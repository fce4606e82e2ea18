package com.garvora.magic.manager;

import rx.functions.Func1;

/**
 * Stateless, so one instance is shared. Each emitted key must be a String or the cast throws.
 */
final class TextNormalizer implements Func1 {
    private static final TextNormalizer INSTANCE = new TextNormalizer();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private TextNormalizer() {
    }


    @Override
    public Object call(Object key) {
        return TrendingManager.splitRemoteVersions((String) key);
    }
}
