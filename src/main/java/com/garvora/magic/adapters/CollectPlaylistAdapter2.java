/*
 * Lists collected playlists, one CollectPlaylistItemView per row bound to its Playlist. The base
 * adapter is used raw, so items arrive as Object and are cast on bind.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.CollectPlaylistItemView;

/**
 * Raw adapter: items must be Playlist and views CollectPlaylistItemView, or onBindItem's casts
 * throw.
 */
public class CollectPlaylistAdapter2 extends ClickableListAdapter {
    @Override
    protected void onBindItem(View view, Object item, int position) {
        // Casting both arguments here keeps bindPlaylistItem typed.
        bindPlaylistItem((CollectPlaylistItemView) view, (Playlist) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected CollectPlaylistItemView createItemView(ViewGroup parent, int type) {
        return new CollectPlaylistItemView(parent.getContext());
    }

    protected void bindPlaylistItem(CollectPlaylistItemView itemView, Playlist playlist, int position) {
        // The row depends only on the playlist; the position is unused.
        itemView.bindPlaylist(playlist);
    }
}
