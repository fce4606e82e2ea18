/*
 * Lists playlists in PlaylistRdItemView rows and passes one adapter-wide showDetails flag to every
 * row.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistRdItemView;

/**
 * Items must be Playlist and views PlaylistRdItemView.
 */
public class PlaylistAdapter extends ClickableListAdapter<Playlist, View> {
    /**
     * Shared by all rows; true by default.
     */
    private boolean showDetails = true;

    @Override
    protected void onBindItem(View view, Playlist item, int position) {
        bindPlaylistItem((PlaylistRdItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected PlaylistRdItemView createItemView(ViewGroup parent, int type) {
        return new PlaylistRdItemView((parent.getContext()));
    }

    protected void bindPlaylistItem(PlaylistRdItemView itemView, Playlist playlist, int position) {
        // Only the playlist and the flag are used; the position is ignored.
        itemView.bindPlaylist(playlist, showDetails);
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        // Full refresh so every row picks up the new flag.
        notifyDataSetChanged();
    }
}
