/*
 * Forwards a plain view click to CollectMusicsManagerFragment.submitSelection with the clicked
 * view; callers obtain it through of, which hides the concrete type behind View.OnClickListener.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class CollectMusicsManagerClickListener implements View.OnClickListener {

    private final CollectMusicsManagerFragment fragment;

    private CollectMusicsManagerClickListener(CollectMusicsManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitSelection(view);
    }

    public static View.OnClickListener of(CollectMusicsManagerFragment fragment) {
            return new CollectMusicsManagerClickListener(fragment);
        }
}
