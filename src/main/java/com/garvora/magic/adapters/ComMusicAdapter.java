/*
 * Lists tracks and highlights the one whose id equals the player's current value. A downloaded
 * mark is shown when the track reports a local copy, and setPlaylist loads a playlist's tracks as
 * the items.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComMusicItemView;

/**
 * Items must be Music (or null) and views ComMusicItemView.
 */
public class ComMusicAdapter extends ClickableListAdapter<Music, View> {
    @Override
    protected void onBindItem(View view, Music item, int position) {
        bindMusicItem((ComMusicItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected ComMusicItemView createItemView(ViewGroup parent, int type) {
        return new ComMusicItemView((parent.getContext()));
    }

    public void setPlaylist(Playlist playlist){
        // The items become the playlist's music list.
        replaceItems(playlist.musics);
    }
    protected void bindMusicItem(ComMusicItemView itemView, Music music, int position) {
        // Null items bind nothing, so a reused row keeps its previous content.
        if(music!=null){
            // A row is highlighted only for a non-null id equal to
            // PlayerController.getCurrentLyric(). The value is read on each bind, so a change
            // shows only after a rebind.
            itemView.bind(music,music.id!=null&&music.id.equals(PlayerController.getCurrentLyric()));
            try {
                // If haveDownload throws, the error is printed and the mark keeps its earlier
                // state.
                itemView.setDownloadedVisible(music.haveDownload());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
