/*
 * Delivers an RxJava result value to SceneFragment.handleSceneList as a raw List.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class SceneListAction implements Action1 {
    private final SceneFragment fragment;

    private SceneListAction(SceneFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(SceneFragment fragment) {
        return new SceneListAction(fragment);
    }

    private static Action1 create(SceneFragment fragment) {
        return new SceneListAction(fragment);
    }

    @Override
    public void call(Object result) {
        // The cast checks only that the value is a List, not the types of its elements, so a wrong
        // element type shows up later when the fragment reads them.
        fragment.handleSceneList((List) result);
    }
}
