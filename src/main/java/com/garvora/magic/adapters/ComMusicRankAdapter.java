/*
 * Ranked track list. Each row gets its Music, whether the track's id matches the player's current
 * value, and its list position. The downloaded mark comes from the track itself.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComMusicRankItemView;

/**
 * Items must be Music (or null) and views ComMusicRankItemView.
 */
public class ComMusicRankAdapter extends ClickableListAdapter<Music, View> {
    @Override
    protected void onBindItem(View view, Music item, int position) {
        bindMusicItem((ComMusicRankItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected ComMusicRankItemView createItemView(ViewGroup parent, int type) {
        return new ComMusicRankItemView((parent.getContext()));
    }

    public void setPlaylist(Playlist playlist){
        // Row positions follow the order of the playlist's music list.
        replaceItems(playlist.musics);
    }
    protected void bindMusicItem(ComMusicRankItemView itemView, Music music, int position) {
        // Null items are skipped, and their rows keep earlier content.
        if(music!=null){
            // The position is passed as given, starting at zero for the first row, and the
            // highlight follows PlayerController.getCurrentLyric() at bind time.
            itemView.bindRank(music,music.id!=null&&music.id.equals(PlayerController.getCurrentLyric()),position);
            try {
                // Exceptions from haveDownload are printed, and the mark stays as it was.
                itemView.setDownloadedVisible(music.haveDownload());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
