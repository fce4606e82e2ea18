/*
 * Companion to the item click listener for the same DownloadedSecondDetailFragment rows: a
 * whole-row click goes to onItemPlay, while a click on a child view inside the row reaches
 * onItemMore.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

/**
 * Despite its name, this is a ChildClickListener. It casts to Music and forwards everything to
 * DownloadedSecondDetailFragment.onItemMore.
 */
final class DownloadedSecondDetailItemLongClickListener implements ClickableListAdapter.ChildClickListener {
    private final DownloadedSecondDetailFragment fragment;

    private DownloadedSecondDetailItemLongClickListener(DownloadedSecondDetailFragment downloadedSecondDetailFragment) {
        this.fragment = downloadedSecondDetailFragment;
    }

    public static ClickableListAdapter.ChildClickListener create(DownloadedSecondDetailFragment downloadedSecondDetailFragment) {
        // A new instance per call; it keeps the fragment as given.
        return new DownloadedSecondDetailItemLongClickListener(downloadedSecondDetailFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A null item passes the cast and reaches onItemMore as null.
        this.fragment.onItemMore(view, (Music) item, position);
    }
}
