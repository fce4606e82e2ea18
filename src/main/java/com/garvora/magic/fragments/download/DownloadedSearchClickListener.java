/*
 * Lets a DownloadedSearchFragment method act as a View.OnClickListener; it holds only the fragment
 * reference.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

/**
 * Click listener bound to one DownloadedSearchFragment. It forwards the clicked view to
 * openOnlineSearch.
 */
final class DownloadedSearchClickListener implements View.OnClickListener {
    private final DownloadedSearchFragment fragment;

    private DownloadedSearchClickListener(DownloadedSearchFragment downloadedSearchFragment) {
        this.fragment = downloadedSearchFragment;
    }

    public static View.OnClickListener create(DownloadedSearchFragment downloadedSearchFragment) {
        // A new listener per call; nothing is cached or shared.
        return new DownloadedSearchClickListener(downloadedSearchFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openOnlineSearch(view);
    }
}
