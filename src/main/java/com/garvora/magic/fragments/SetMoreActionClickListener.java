/*
 * A View.OnClickListener that is bound to one SetMoreFragment when of is called.
 */
package com.garvora.magic.fragments;

import android.view.View;

/**
 * Every click on the attached view goes to confirmLogout with the clicked view.
 */
final class SetMoreActionClickListener implements View.OnClickListener {
    /**
     * Final, so the listener cannot be pointed at another fragment.
     */
    private final SetMoreFragment fragment;

    private SetMoreActionClickListener(SetMoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new listener on each call, so repeated calls do not share an instance.
     */
    public static View.OnClickListener of(SetMoreFragment fragment) {
        return new SetMoreActionClickListener(fragment);
    }

    private static View.OnClickListener create(SetMoreFragment fragment) {
        return new SetMoreActionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.confirmLogout(view);
    }
}
