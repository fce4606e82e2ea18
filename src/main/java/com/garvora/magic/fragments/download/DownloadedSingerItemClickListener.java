/*
 * Connects singer-list item clicks to DownloadedSingerFragment.onSingerClick, keeping only the
 * fragment reference and passing the clicked view and position unchanged.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Singer;

/**
 * Raw ItemClickListener for singer rows. Items must be Singer, or the cast throws, before
 * forwarding to onSingerClick.
 */
final class DownloadedSingerItemClickListener implements ClickableListAdapter.ItemClickListener {
    private final DownloadedSingerFragment fragment;

    private DownloadedSingerItemClickListener(DownloadedSingerFragment downloadedSingerFragment) {
        this.fragment = downloadedSingerFragment;
    }

    public static ClickableListAdapter.ItemClickListener create(DownloadedSingerFragment downloadedSingerFragment) {
        // A new listener per call; nothing is shared between instances.
        return new DownloadedSingerItemClickListener(downloadedSingerFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A null item passes the cast and reaches onSingerClick as null.
        this.fragment.onSingerClick(view, (Singer) item, position);
    }
}
