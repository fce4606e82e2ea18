/*
 * Forwards a plain view click to CollectPlaylistManagerFragment.confirmDelete with the clicked
 * view; callers obtain it through of, which hides the concrete type behind View.OnClickListener.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class CollectPlaylistManagerClickListener implements View.OnClickListener {

    private final CollectPlaylistManagerFragment fragment;

    private CollectPlaylistManagerClickListener(CollectPlaylistManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmDelete(view);
    }

    public static View.OnClickListener of(CollectPlaylistManagerFragment fragment) {
        return new CollectPlaylistManagerClickListener(fragment);
    }
}
