/*
 * Turns a click on any view into a call to DownloadedMusicManagerFragment.deleteSelected, holding
 * only the fragment reference.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

/**
 * View.OnClickListener bound to one DownloadedMusicManagerFragment. It passes the clicked view to
 * deleteSelected.
 */
final class DownloadedMusicManagerClickListener implements View.OnClickListener {
    private final DownloadedMusicManagerFragment fragment;

    private DownloadedMusicManagerClickListener(DownloadedMusicManagerFragment downloadedMusicManagerFragment) {
        this.fragment = downloadedMusicManagerFragment;
    }

    /**
     * Builds a fresh listener per call; the fragment is stored as given, with no null check.
     */
    public static View.OnClickListener create(DownloadedMusicManagerFragment downloadedMusicManagerFragment) {
        return new DownloadedMusicManagerClickListener(downloadedMusicManagerFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteSelected(view);
    }
}
