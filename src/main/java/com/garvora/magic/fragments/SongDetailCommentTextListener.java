/*
 * Implements TextCallback by passing each received string to SongDetailCommentFragment.onText.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.callbacks.TextCallback;

final class SongDetailCommentTextListener implements TextCallback {
    /**
     * Every text callback goes to this single fragment.
     */
    private final SongDetailCommentFragment fragment;

    private SongDetailCommentTextListener(SongDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static TextCallback of(SongDetailCommentFragment fragment) {
        return new SongDetailCommentTextListener(fragment);
    }

    private static TextCallback create(SongDetailCommentFragment fragment) {
        return new SongDetailCommentTextListener(fragment);
    }

    @Override
    public void onText(String text) {
        // The text is forwarded unchanged, so null or empty strings reach the fragment as they
        // are.
        fragment.onText(text);
    }
}
