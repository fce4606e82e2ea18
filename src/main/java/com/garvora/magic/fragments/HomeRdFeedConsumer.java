/*
 * Adapts an RxJava Action1 to HomeRdFragment's feed callback, casting each emitted value before
 * the call.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

import rx.functions.Action1;

/**
 * Delivers a CyHomeRdFeed to onAnLiFeedLoaded on the fragment captured at creation.
 */
final class HomeRdFeedConsumer implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdFeedConsumer(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdFeedConsumer(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdFeedConsumer(homeRdFragment);
    }

    @Override
    public void call(Object feed) {
        // A value of any other type throws ClassCastException at the cast; null reaches
        // onAnLiFeedLoaded unchanged.
        this.fragment.onAnLiFeedLoaded((CyHomeRdFeed) feed);
    }
}
