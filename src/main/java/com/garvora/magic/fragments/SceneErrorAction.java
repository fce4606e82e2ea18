/*
 * Acts as an RxJava Action1 that passes an emitted error value to SceneFragment.handleError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class SceneErrorAction implements Action1 {
    private final SceneFragment fragment;

    private SceneErrorAction(SceneFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(SceneFragment fragment) {
        return new SceneErrorAction(fragment);
    }

    private static Action1 create(SceneFragment fragment) {
        return new SceneErrorAction(fragment);
    }

    @Override
    public void call(Object error) {
        // The raw Action1 takes an Object, so the value is cast to Throwable, and a non-Throwable
        // throws ClassCastException inside call.
        fragment.handleError((Throwable) error);
    }
}
