package com.garvora.magic.fragments;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Action1;

/**
 * Passes a DailyMusics value to HomeRdFragment.onDailyMusicsLoaded for the fragment captured at creation.
 */
final class HomeRdDailyMusicsConsumer implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdDailyMusicsConsumer(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdDailyMusicsConsumer(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdDailyMusicsConsumer(homeRdFragment);
    }

    @Override
    public void call(Object dailyMusics) {
        // Any other type throws ClassCastException. Null reaches onDailyMusicsLoaded unchanged.
        this.fragment.onDailyMusicsLoaded((DailyMusics) dailyMusics);
    }
}
