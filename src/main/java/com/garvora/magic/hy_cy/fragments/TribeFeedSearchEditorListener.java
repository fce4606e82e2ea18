/*
 * Editor-action listener for the tribe feed search field. It forwards the TextView, action id and
 * KeyEvent to the fragment's onEditorAction and returns that method's answer.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class TribeFeedSearchEditorListener implements TextView.OnEditorActionListener {
    private final CyTribeFeedSearchFragment fragment;

    private TribeFeedSearchEditorListener(CyTribeFeedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true tells TextView the action was handled; the KeyEvent can be null when the
        // action comes from an IME action rather than a key press.
        return fragment.onEditorAction(textView, actionId, keyEvent);
    }

    public static TextView.OnEditorActionListener create(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchEditorListener(fragment);
    }

    private static TextView.OnEditorActionListener newInstance(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchEditorListener(fragment);
    }
}
