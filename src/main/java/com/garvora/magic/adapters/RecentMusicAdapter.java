/*
 * Shows the songs of a Playlist. A row is marked as playing when its id equals
 * PlayerController.getCurrentLyric(). setPlaylist stores the playlist for getPlaylist and also
 * makes its musics the adapter's items.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.RecentMusicItemView;

public class RecentMusicAdapter extends ClickableListAdapter {
    private Playlist playlist;

    @Override
    protected void onBindItem(View itemView, Object data, int position) {
        bindRecentMusicItem((RecentMusicItemView) itemView, (Music) data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createRecentMusicItemView(parent, itemType);
    }

    /**
     * list must not be null. Its musics replace the adapter's items through the base class's
     * replaceItems.
     */
    public void setPlaylist(Playlist list) {
        this.playlist = list;
        replaceItems(list.musics);
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    protected RecentMusicItemView createRecentMusicItemView(ViewGroup parent, int itemType) {
        return new RecentMusicItemView(parent.getContext());
    }

    protected void bindRecentMusicItem(RecentMusicItemView itemView, Music item, int position) {
        // A null item is not bound, so the recycled view keeps whatever it showed last.
        if (item != null) {
            // A null id is never treated as playing.
            itemView.bind(item, item.id != null && item.id.equals(PlayerController.getCurrentLyric()));
        }
    }
}
