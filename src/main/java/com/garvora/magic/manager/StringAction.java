/*
 * Provides a stateless singleton Action1 that casts each received item to String and passes it to
 * TrendingManager.markVersionDeleted, returning nothing.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class StringAction implements Action1 {
    private static final StringAction INSTANCE=  new StringAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private StringAction() {
    }

    @Override
    public void call(Object versionKey) {
        TrendingManager.markVersionDeleted((String) versionKey);
    }
}
