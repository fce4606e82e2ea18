/*
 * Forwards each click on a View to SetMoreFragment.confirmExit along with the clicked view.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class SetMoreOptionClickListener implements View.OnClickListener {
    /**
     * The fragment receiving each click, fixed for the listener's lifetime.
     */
    private final SetMoreFragment fragment;

    private SetMoreOptionClickListener(SetMoreFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(SetMoreFragment fragment) {
        return new SetMoreOptionClickListener(fragment);
    }

    private static View.OnClickListener create(SetMoreFragment fragment) {
        return new SetMoreOptionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Does no filtering, so every click reaches confirmExit.
        fragment.confirmExit(view);
    }
}
