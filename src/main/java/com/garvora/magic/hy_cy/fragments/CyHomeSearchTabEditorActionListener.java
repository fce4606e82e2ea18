/*
 * Adapts a CyHomeSearchTabFragment to TextView.OnEditorActionListener by delegating each editor
 * action to the fragment's own onEditorAction with the same arguments.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class CyHomeSearchTabEditorActionListener implements TextView.OnEditorActionListener {
    private final CyHomeSearchTabFragment fragment;

    private CyHomeSearchTabEditorActionListener(CyHomeSearchTabFragment cyHomeSearchTabFragment) {
        this.fragment = cyHomeSearchTabFragment;
    }

    public static TextView.OnEditorActionListener create(CyHomeSearchTabFragment cyHomeSearchTabFragment) {
        return new CyHomeSearchTabEditorActionListener(cyHomeSearchTabFragment);
    }

    private static TextView.OnEditorActionListener newInstance(CyHomeSearchTabFragment cyHomeSearchTabFragment) {
        return new CyHomeSearchTabEditorActionListener(cyHomeSearchTabFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The fragment's result goes straight back to the TextView; under Android's contract, true
        // marks the action as consumed.
        return this.fragment.onEditorAction(textView, actionId, keyEvent);
    }
}
