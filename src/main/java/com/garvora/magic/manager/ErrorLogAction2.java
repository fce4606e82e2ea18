package com.garvora.magic.manager;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription. The argument must be a Throwable.
 */
final class ErrorLogAction2 implements Action1 {
   private static final ErrorLogAction2 INSTANCE= new ErrorLogAction2();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private ErrorLogAction2() {
    }

    @Override
    public void call(Object error) {
        TrendingManager.logLoadError((Throwable) error);
    }
}
