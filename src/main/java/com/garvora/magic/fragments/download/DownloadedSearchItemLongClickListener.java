/*
 * Holds one DownloadedSearchFragment reference and no other state; clicks on a child view inside a
 * search result row are handed to it.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

/**
 * Despite its name, this is a ChildClickListener. It forwards view, Music and position to
 * DownloadedSearchFragment.onItemMore.
 */
final class DownloadedSearchItemLongClickListener implements ClickableListAdapter.ChildClickListener {
    private final DownloadedSearchFragment fragment;

    private DownloadedSearchItemLongClickListener(DownloadedSearchFragment downloadedSearchFragment) {
        this.fragment = downloadedSearchFragment;
    }

    public static ClickableListAdapter.ChildClickListener create(DownloadedSearchFragment downloadedSearchFragment) {
        // Each call returns a new instance bound to the given fragment.
        return new DownloadedSearchItemLongClickListener(downloadedSearchFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Fails with ClassCastException for a non-Music item; a null item reaches onItemMore as
        // null.
        this.fragment.onItemMore(view, (Music) item, position);
    }
}
