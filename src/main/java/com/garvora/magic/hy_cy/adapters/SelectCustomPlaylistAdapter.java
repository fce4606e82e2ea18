/*
 * Lists playlists to choose from as clickable rows: each row is a new
 * CySelectCustomPlaylistItemView made from the parent's context, and binding passes it only the
 * PlaylistMusics, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectCustomPlaylistItemView;
import com.garvora.magic.models.PlaylistMusics;

/**
 * Playlists to choose from.
 */
public class SelectCustomPlaylistAdapter extends ClickableListAdapter<PlaylistMusics, CySelectCustomPlaylistItemView> {
    @Override
    protected CySelectCustomPlaylistItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySelectCustomPlaylistItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySelectCustomPlaylistItemView itemView, PlaylistMusics item, int position) {
        itemView.showPlaylist(item);
    }
}
