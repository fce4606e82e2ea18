/*
 * Sends each row click in the search results to DownloadedSearchFragment.onItemPlay, casting the
 * item to Music and passing view and position as received.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class DownloadedSearchItemClickListener implements ClickableListAdapter.ItemClickListener {
    private final DownloadedSearchFragment fragment;

    private DownloadedSearchItemClickListener(DownloadedSearchFragment downloadedSearchFragment) {
        this.fragment = downloadedSearchFragment;
    }

    public static ClickableListAdapter.ItemClickListener create(DownloadedSearchFragment downloadedSearchFragment) {
        return new DownloadedSearchItemClickListener(downloadedSearchFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A non-Music item throws ClassCastException here; the position is not checked against any
        // range.
        this.fragment.onItemPlay(view, (Music) item, position);
    }
}
