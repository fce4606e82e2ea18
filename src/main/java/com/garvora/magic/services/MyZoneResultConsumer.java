/*
 * Subscriber step that hands each MyZoneResult it receives to the bound HyPlayerService. The
 * service then records the zone's music ids through setZoneMusicIds.
 */
package com.garvora.magic.services;

import com.garvora.magic.network.model.MyZoneResult;

import rx.functions.Action1;

final class MyZoneResultConsumer implements Action1<MyZoneResult> {
    /**
     * Held for the life of this consumer.
     */
    private final HyPlayerService service;

    private MyZoneResultConsumer(HyPlayerService service) {
        this.service = service;
    }

    public static Action1<MyZoneResult> create(HyPlayerService service) {
        return new MyZoneResultConsumer(service);
    }

    private static Action1<MyZoneResult> createInternal(HyPlayerService service) {
        return new MyZoneResultConsumer(service);
    }

    @Override
    public void call(MyZoneResult res) {
        // Passes the result on as is; a null res reaches the service unchanged.
        service.setZoneMusicIds(res);
    }
}
