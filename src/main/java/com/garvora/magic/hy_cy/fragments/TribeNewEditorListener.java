/*
 * Editor-action listener for the new-tribe selection screen, forwarding the TextView, action id
 * and KeyEvent to the fragment's onEditorAction.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class TribeNewEditorListener implements TextView.OnEditorActionListener {
    private final CySelectTribeNewFragment fragment;

    private TribeNewEditorListener(CySelectTribeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The fragment's return value goes straight back to TextView, where true marks the action
        // as handled.
        return fragment.onEditorAction(textView, actionId, keyEvent);
    }

    public static TextView.OnEditorActionListener create(CySelectTribeNewFragment fragment) {
        return new TribeNewEditorListener(fragment);
    }

    private static TextView.OnEditorActionListener newInstance(CySelectTribeNewFragment fragment) {
        return new TribeNewEditorListener(fragment);
    }
}
