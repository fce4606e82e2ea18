/*
 * Action1 adapter bound to one HomeRdFragment by create. Each call casts the emitted value to
 * HomeSingers, so a value of another type throws ClassCastException, and null is passed on.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.HomeSingers;

import rx.functions.Action1;

/**
 * Delivers a HomeSingers value to onSingersLoaded on the fragment captured at creation.
 */
final class HomeRdSingersConsumer implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdSingersConsumer(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdSingersConsumer(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdSingersConsumer(homeRdFragment);
    }

    @Override
    public void call(Object singers) {
        // The fragment captured at construction receives the value; this action keeps that
        // fragment referenced.
        this.fragment.onSingersLoaded((HomeSingers) singers);
    }
}
