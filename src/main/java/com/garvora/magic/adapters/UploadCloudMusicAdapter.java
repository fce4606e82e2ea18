/*
 * Adapter for Music rows taken from a Playlist. setPlaylist replaces the items with the playlist's
 * musics. Each row is bound with a playing flag that is true when the song id equals
 * PlayerController.getCurrentLyric().
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.UploadCloudMusicItemView;

public class UploadCloudMusicAdapter extends ClickableListAdapter<Music, View> {
    @Override
    protected void onBindItem(View itemView, Music data, int position) {
        bindUploadCloudMusicItem((UploadCloudMusicItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createUploadCloudMusicItemView(parent, itemType);
    }

    protected UploadCloudMusicItemView createUploadCloudMusicItemView(ViewGroup parent, int itemType) {
        return new UploadCloudMusicItemView(parent.getContext());
    }

    public void setPlaylist(Playlist list) {
        // list must not be null. Unlike RecentMusicAdapter, this adapter keeps no reference to the
        // playlist, only its musics.
        replaceItems(list.musics);
    }

    protected void bindUploadCloudMusicItem(UploadCloudMusicItemView itemView, Music item, int position) {
        // Null songs are not bound, and a null id counts as not playing.
        if (item != null) {
            boolean playing = item.id != null && item.id.equals(PlayerController.getCurrentLyric());
            itemView.bindMusic(item, playing);
        }
    }
}
