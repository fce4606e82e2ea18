/*
 * Rx error callback handing each Throwable to the static CyHomeRdFragment.onFocusError.
 */
package com.garvora.magic.hy_cy.fragments;

import rx.functions.Action1;

final class HomeRdErrorLog implements Action1<Throwable> {
    /**
     * Holds no fragment, so one shared instance serves every caller.
     */
    private static final HomeRdErrorLog INSTANCE = new HomeRdErrorLog();

    private HomeRdErrorLog() {}

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        CyHomeRdFragment.onFocusError(throwable);
    }
}
