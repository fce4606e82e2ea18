/*
 * Forwards TextView editor actions to CyTribeUserFragment.onEditorAction and returns its answer.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class TribeUserEditorAction implements TextView.OnEditorActionListener {
    private final CyTribeUserFragment fragment;

    private TribeUserEditorAction(CyTribeUserFragment fragment) {
        this.fragment = fragment;
    }

    public static TextView.OnEditorActionListener create(CyTribeUserFragment fragment) {
        return new TribeUserEditorAction(fragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // A true result tells Android the action was handled; event is null when no key event
        // triggered it.
        return fragment.onEditorAction(textView, actionId, event);
    }
}
