package com.garvora.magic.adapters;

import android.view.View;

import com.garvora.magic.callbacks.MusicControlCallback;
import com.garvora.magic.listeners.MusicActionListener;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;

/**
 * Music search results; {@link SearchMusicAdapter} under the names the search screen uses. The
 * footer offers searching other platforms.
 */
public class SearchMusicsAdapter extends SearchMusicAdapter {

    /** A row's "more" button opens the listener's menu for that music. */
    public void setMusicActionListener(final MusicActionListener listener) {
        setCallback(listener == null ? null : new MusicControlCallback() {
            @Override
            public void onMusic(Music music) {
                listener.showMusicMenu(music);
            }

            @Override
            public void onStart() {
                listener.onPlayStateChanged();
            }

            @Override
            public void onStop() {
                listener.onPlayStateChanged();
            }
        });
    }

    public void setOnOtherPlatformClickListener(View.OnClickListener listener) {
        setFooterClickListener(listener);
    }

    public boolean isMusicItem(int position) {
        return isItemType(position);
    }

    /** Shows the playlist's musics; an empty result gets the footer when online. */
    public void setPlaylist(Playlist playlist, boolean online) {
        replaceWithPlaylist(playlist, online);
    }

    /** At the end of the results the footer shows, when online. */
    public void showNoMore(boolean online) {
        showFooter(online);
    }
}
