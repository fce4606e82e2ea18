/*
 * Hands an RxJava result to SearchFragment.showSuggestions as a raw List.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class SearchResultsAction implements Action1 {
    /**
     * Fixed at construction, so every emission reaches the same fragment.
     */
    private final SearchFragment fragment;

    private SearchResultsAction(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(SearchFragment fragment) {
        return new SearchResultsAction(fragment);
    }

    private static Action1 create(SearchFragment fragment) {
        return new SearchResultsAction(fragment);
    }

    @Override
    public void call(Object result) {
        // Only the List type is checked; element types are not checked, so a mismatch shows up
        // later inside the fragment.
        fragment.showSuggestions((List) result);
    }
}
