package com.garvora.magic.fragments;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Action1;

/**
 * Same shape as HomeRdDailyMusicsConsumer but targets onDailyMusicsReceived, so swapping the two changes
 * which path runs.
 */
final class HomeRdDailyMusicsSubscriber implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdDailyMusicsSubscriber(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdDailyMusicsSubscriber(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdDailyMusicsSubscriber(homeRdFragment);
    }

    @Override
    public void call(Object dailyMusics) {
        // Null passes the cast and reaches onDailyMusicsReceived.
        this.fragment.onDailyMusicsReceived((DailyMusics) dailyMusics);
    }
}
