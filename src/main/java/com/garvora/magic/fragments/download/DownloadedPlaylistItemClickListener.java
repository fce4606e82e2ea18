/*
 * Connects a playlist list's item clicks to DownloadedPlaylistFragment.onPlaylistClick, casting
 * each item to PlaylistMusics and passing the view and position unchanged.
 */
package com.garvora.magic.fragments.download;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistMusics;

final class DownloadedPlaylistItemClickListener implements ClickableListAdapter.ItemClickListener {
    private final DownloadedPlaylistFragment fragment;

    private DownloadedPlaylistItemClickListener(DownloadedPlaylistFragment downloadedPlaylistFragment) {
        this.fragment = downloadedPlaylistFragment;
    }

    public static ClickableListAdapter.ItemClickListener create(DownloadedPlaylistFragment downloadedPlaylistFragment) {
        return new DownloadedPlaylistItemClickListener(downloadedPlaylistFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Raw Object items make this cast the only type check; a non-PlaylistMusics item throws
        // ClassCastException.
        this.fragment.onPlaylistClick(view, (PlaylistMusics) item, position);
    }
}
