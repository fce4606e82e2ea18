/*
 * Sends each click on a View to SetMoreFragment.handleView and passes the clicked view unchanged.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class SetMoreClickListener implements View.OnClickListener {
    /**
     * The target of every click, set once in the private constructor.
     */
    private final SetMoreFragment fragment;

    private SetMoreClickListener(SetMoreFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(SetMoreFragment fragment) {
        return new SetMoreClickListener(fragment);
    }

    private static View.OnClickListener create(SetMoreFragment fragment) {
        return new SetMoreClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The same instance can be attached to several views, and the fragment sees which one
        // fired.
        fragment.handleView(view);
    }
}
