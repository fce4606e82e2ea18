/*
 * Shows each Playlist in a SdMusicRdPlaylistItemView. Creating and binding a row are split into
 * protected hooks that a subclass can override. Binding passes only the playlist and not its
 * position.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.SdMusicRdPlaylistItemView;

public class SdMusicRdPlaylistAdapter extends ClickableListAdapter<Playlist, View> {
    @Override
    protected void onBindItem(View itemView, Playlist data, int position) {
        bindSdMusicRdPlaylistItem((SdMusicRdPlaylistItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSdMusicRdPlaylistItemView(parent, itemType);
    }

    /**
     * Every new row view is built with the parent's context. Because itemType is not consulted,
     * all rows share one view class.
     */
    protected SdMusicRdPlaylistItemView createSdMusicRdPlaylistItemView(ViewGroup parent, int itemType) {
        return new SdMusicRdPlaylistItemView(parent.getContext());
    }

    protected void bindSdMusicRdPlaylistItem(SdMusicRdPlaylistItemView itemView, Playlist item, int position) {
        itemView.bindPlaylist(item);
    }
}
