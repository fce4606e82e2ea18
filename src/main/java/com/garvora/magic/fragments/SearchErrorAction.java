/*
 * Passes RxJava errors to the static SearchFragment.handleError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class SearchErrorAction implements Action1 {
    /**
     * Holds no state, so this one instance can serve every caller.
     */
    private static final SearchErrorAction INSTANCE = new SearchErrorAction();

    private SearchErrorAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        SearchFragment.handleError((Throwable) error);
    }
}
