/*
 * Singleton RxJava Action1 that casts each emitted value to MyZoneResult and hands it to
 * AppPrefs.saveMyZone, for use as an onNext step.
 */
package com.garvora.magic.utils;

import com.garvora.magic.network.model.MyZoneResult;

import rx.functions.Action1;

final class ZoneResultAction implements Action1 {

    private static final ZoneResultAction INSTANCE = new ZoneResultAction();

    private ZoneResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        final MyZoneResult result = (MyZoneResult) value;
        AppPrefs.saveMyZone(result);
    }
}
