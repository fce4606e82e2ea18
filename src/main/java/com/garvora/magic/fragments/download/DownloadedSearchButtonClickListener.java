package com.garvora.magic.fragments.download;

import android.view.View;

/**
 * A second click listener on the same fragment type. It routes to onOnlineSearchClick
 * instead of openOnlineSearch.
 */
final class DownloadedSearchButtonClickListener implements View.OnClickListener {
    private final DownloadedSearchFragment fragment;

    private DownloadedSearchButtonClickListener(DownloadedSearchFragment downloadedSearchFragment) {
        this.fragment = downloadedSearchFragment;
    }

    public static View.OnClickListener create(DownloadedSearchFragment downloadedSearchFragment) {
        return new DownloadedSearchButtonClickListener(downloadedSearchFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onOnlineSearchClick(view);
    }
}
