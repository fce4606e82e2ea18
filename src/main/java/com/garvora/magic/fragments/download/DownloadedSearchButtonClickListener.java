package com.garvora.magic.fragments.download;

import android.view.View;

/**
 * A second click listener on the same fragment type. It routes to access$2200 instead of
 * access$1900.
 */
final /* synthetic */ class DownloadedSearchButtonClickListener implements View.OnClickListener {
    private final DownloadedSearchFragment fragment;

    private DownloadedSearchButtonClickListener(DownloadedSearchFragment downloadedSearchFragment) {
        this.fragment = downloadedSearchFragment;
    }

    public static View.OnClickListener create(DownloadedSearchFragment downloadedSearchFragment) {
        return new DownloadedSearchButtonClickListener(downloadedSearchFragment);
    }

    @Override
    public void onClick(View view) {
        DownloadedSearchFragment.access$2200(this.fragment, view);
    }
}
