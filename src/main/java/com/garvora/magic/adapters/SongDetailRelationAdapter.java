/*
 * Raw-typed adapter that casts each item to Playlist and shows it in a SongDetailRelationItemView.
 * Creation and binding are protected hooks, and the bind hook ignores the position.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.SongDetailRelationItemView;

public class SongDetailRelationAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View itemView, Object data, int position) {
        // An item that is not a Playlist, or a view of another class, makes the casts throw
        // ClassCastException.
        bindSongDetailRelationItem((SongDetailRelationItemView) itemView, (Playlist) data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSongDetailRelationItemView(parent, itemType);
    }

    protected SongDetailRelationItemView createSongDetailRelationItemView(ViewGroup parent, int itemType) {
        return new SongDetailRelationItemView(parent.getContext());
    }

    protected void bindSongDetailRelationItem(SongDetailRelationItemView itemView, Playlist item, int position) {
        itemView.bindItem(item);
    }
}
