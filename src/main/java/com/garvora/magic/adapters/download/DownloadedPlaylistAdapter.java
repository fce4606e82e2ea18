/*
 * Binds PlaylistMusics items to DownloadedPlaylistItemView rows. onCreateItemView and onBindItem
 * delegate to protected create and bind methods, which a subclass can override to change the row
 * view or how it is filled.
 */
package com.garvora.magic.adapters.download;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedPlaylistItemView;

public class DownloadedPlaylistAdapter extends ClickableListAdapter<PlaylistMusics, View> {
    @Override
    protected void onBindItem(View v, PlaylistMusics item, int position) {
        DownloadedPlaylistItemView view = (DownloadedPlaylistItemView) v;
        bindPlaylistItem(view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createPlaylistItemView(parent, type);
    }

    protected DownloadedPlaylistItemView createPlaylistItemView(ViewGroup parent, int type) {
        return new DownloadedPlaylistItemView(parent.getContext());
    }

    /**
     * Hands the whole playlist to the view; the position is not used.
     */
    protected void bindPlaylistItem(DownloadedPlaylistItemView view, PlaylistMusics playlist, int position) {
        view.bind(playlist);
    }
}
