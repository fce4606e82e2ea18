package com.garvora.hy_comm_libs.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus (EventBus default instance): screens register in their start-up and
 * unregister when they go, and any part posts its event objects here.
 */
public class EventBusHelper {

    /** A second register of the same subscriber is ignored. */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
