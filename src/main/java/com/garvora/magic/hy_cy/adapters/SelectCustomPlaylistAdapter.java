package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectCustomPlaylistItemView;
import com.garvora.magic.hy_cy.models.CyPlaylist;

/**
 * Playlists to choose from.
 */
public class SelectCustomPlaylistAdapter extends ClickableListAdapter<CyPlaylist, CySelectCustomPlaylistItemView> {
    @Override
    protected CySelectCustomPlaylistItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySelectCustomPlaylistItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySelectCustomPlaylistItemView itemView, CyPlaylist item, int position) {
        itemView.showPlaylist(item);
    }
}
