/*
 * Rx error callback that casts the emitted object to Throwable and hands it to
 * FmFragment.onLoadError; built through of so callers see only Action1.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class FmErrorAction implements Action1 {

    private final FmFragment fragment;

    private FmErrorAction(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        fragment.onLoadError((Throwable) error);
    }

    public static Action1 of(FmFragment fragment) {
        return new FmErrorAction(fragment);
    }
}
