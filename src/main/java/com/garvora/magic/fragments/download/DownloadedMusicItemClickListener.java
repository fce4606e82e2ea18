/*
 * Bridges the adapter's raw ItemClickListener to DownloadedMusicFragment.onItemClick, casting each
 * clicked item to Music; the view and position go through unchanged.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class DownloadedMusicItemClickListener implements ClickableListAdapter.ItemClickListener {
    private final DownloadedMusicFragment fragment;

    private DownloadedMusicItemClickListener(DownloadedMusicFragment downloadedMusicFragment) {
        this.fragment = downloadedMusicFragment;
    }

    public static ClickableListAdapter.ItemClickListener create(DownloadedMusicFragment downloadedMusicFragment) {
        return new DownloadedMusicItemClickListener(downloadedMusicFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast throws ClassCastException if the adapter holds a non-Music item.
        this.fragment.onItemClick(view, (Music) item, position);
    }
}
