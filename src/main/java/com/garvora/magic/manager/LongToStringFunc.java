/*
 * Shared mapper in getHomeTribesSynced that converts the remote tribe timestamp to its decimal
 * text, later used as the tribe request argument.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LongToStringFunc implements Func1<Long, String> {
    private static final LongToStringFunc INSTANCE = new LongToStringFunc();

    private LongToStringFunc() {
    }

    static Func1<Long, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Long ts) {
        return String.valueOf(ts);
    }
}
