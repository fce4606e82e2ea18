/*
 * Stateless shared Action1 that casts each received value to Throwable and passes it to
 * CyPostFeedActivity.ignoreError.
 */
package com.garvora.magic.hy_cy.activities;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {
    /**
     * One eager instance serves every caller.
     */
    private static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        CyPostFeedActivity.ignoreError((Throwable) throwable);
    }
}
