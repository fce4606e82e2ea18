/*
 * Adapts a BaseCommFragment to View.OnClickListener by handing each clicked view to the fragment's
 * handleView, so the fragment decides what every click does.
 */
package com.garvora.magic.fragments.core.rebuild;

import android.view.View;

/**
 * Forwards clicks to a BaseCommFragment
 */
final class FragmentClickListener implements View.OnClickListener {

    private final BaseCommFragment fragment;

    private FragmentClickListener(final BaseCommFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so each call here returns a new listener bound to the given
     * fragment.
     */
    public static View.OnClickListener create(final BaseCommFragment fragment) {
        return new FragmentClickListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        fragment.handleView(v);
    }

}
