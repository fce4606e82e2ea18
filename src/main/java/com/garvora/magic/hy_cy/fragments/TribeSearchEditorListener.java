/*
 * Editor-action listener for the tribe search field. It passes the TextView, action id and
 * KeyEvent to the fragment's onEditorAction and returns that method's result.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class TribeSearchEditorListener implements TextView.OnEditorActionListener {
    private final CySelectTribeSearchFragment fragment;

    private TribeSearchEditorListener(CySelectTribeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A true result tells TextView the action was consumed; the KeyEvent may be null for IME
        // actions.
        return fragment.onEditorAction(textView, actionId, keyEvent);
    }

    public static TextView.OnEditorActionListener create(CySelectTribeSearchFragment fragment) {
        return new TribeSearchEditorListener(fragment);
    }

    private static TextView.OnEditorActionListener newInstance(CySelectTribeSearchFragment fragment) {
        return new TribeSearchEditorListener(fragment);
    }
}
