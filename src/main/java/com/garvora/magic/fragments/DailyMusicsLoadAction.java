/*
 * Rx success callback that casts the emitted value to DailyMusics and passes it to
 * DailyMusicsFragment.onDailyMusicsLoaded; built through of so callers see only Action1.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Action1;

final class DailyMusicsLoadAction implements Action1 {

    private final DailyMusicsFragment fragment;

    private DailyMusicsLoadAction(DailyMusicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object dailyMusics) {
        fragment.onDailyMusicsLoaded((DailyMusics) dailyMusics);
    }

    public static Action1 of(DailyMusicsFragment fragment) {
        return new DailyMusicsLoadAction(fragment);
    }
}
