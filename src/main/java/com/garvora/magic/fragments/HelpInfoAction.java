package com.garvora.magic.fragments;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no state, so one shared instance serves every subscription. Each subscriber is handed to
 * HelpInfoFragment.notifySuccessC.
 */
final class HelpInfoAction implements Observable.OnSubscribe {

    private static final HelpInfoAction INSTANCE = new HelpInfoAction();

    private HelpInfoAction() {
    }

    @Override
    public void call(Object subscriber) {
        HelpInfoFragment.notifySuccessC((Subscriber) subscriber);
    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }
}
