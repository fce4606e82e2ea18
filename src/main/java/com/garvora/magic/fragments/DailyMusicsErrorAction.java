/*
 * Rx error callback that casts the emitted object to Throwable and hands it to
 * DailyMusicsFragment.onLoadError; built through of so callers see only Action1.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class DailyMusicsErrorAction implements Action1 {

    private final DailyMusicsFragment fragment;

    private DailyMusicsErrorAction(DailyMusicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        fragment.onLoadError((Throwable) error);
    }

    public static Action1 of(DailyMusicsFragment fragment) {
       return new DailyMusicsErrorAction(fragment);
    }
}
