/*
 * Search-result adapter for Music rows, with an optional footer at the end. The footer is a
 * placeholder Music added to the item list and tracked by hasFooter, so getItemViewType reports
 * the last position as TYPE_FOOTER. Song rows show which song is playing and highlight against the
 * cached identity. Their more button passes the song to the MusicControlCallback. The footer view
 * gets the stored footer click listener.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.MusicControlCallback;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComMusicItemView;
import com.garvora.magic.mvp.ui.adapters.viewholders.SearchMusicMoreFooterView;
import com.garvora.magic.utils.AppPrefs;

public class SearchMusicAdapter extends ClickableListAdapter<Music, View> {
    private MusicControlCallback callback;
    private View.OnClickListener footerClickListener;
    /**
     * View type ids. getItemViewType returns them, and onCreateItemView uses them to choose the
     * view class.
     */
    private final int TYPE_FOOTER = 1;
    private final int TYPE_ITEM = 2;

    /**
     * True only while the last item is the placeholder footer Music. The footer-position check
     * depends on it.
     */
    private boolean hasFooter;

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new SearchMusicMoreFooterView(parent.getContext());
        }
        return new ComMusicItemView(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and hasFooter true, position 4 is TYPE_FOOTER and positions 0 to 3
        // are TYPE_ITEM.
        return (hasFooter && position == size() - 1) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    protected void onBindItem(View itemView, Music data, int index) {
        // isItemType goes through getItemViewType, so the footer position takes the else branch
        // even though its data is also a Music.
        if (isItemType(index)) {
            if (data != null) {
                boolean playing = data.id != null && data.id.equals(PlayerController.getCurrentLyric());
                ComMusicItemView v = ((ComMusicItemView) itemView);
                v.bindWithHighlight(data, playing, AppPrefs.getCachedIdentity());
                // A new listener is made on each bind and holds this row's song, so a recycled
                // view never reports the song it showed before.
                v.getBtnMore().setOnClickListener(MusicMoreClickListener.create(this, data));
            }
        } else {
            ((SearchMusicMoreFooterView) itemView).setMoreClickListener(footerClickListener);
        }
    }

    /**
     * Passes the song to the callback when one is set. With no callback, the click has no effect.
     */
    void notifyMoreClicked(Music music, View anchor) {
        if (callback != null) {
            callback.onMusic(music);
        }
    }

    public void replaceWithPlaylist(Playlist list, boolean hasFooter) {
        // The flag is cleared before the items are replaced, so the old placeholder goes away with
        // the old items.
        this.hasFooter = false;
        replaceItems(list.musics);
        // A footer is added here only when the new list is empty and a footer was requested. A
        // non-empty result gets no footer from this method.
        if (list.musics.size() == 0 && hasFooter) {
            this.hasFooter = true;
            add(new Music());
        }
    }

    public void showFooter(boolean show) {
        // Prevents a second placeholder: calling this while a footer is already present adds
        // nothing.
        if (!hasFooter && show) {
            this.hasFooter = true;
            add(new Music());
        }
    }

    public boolean isItemType(int index) {
        return getItemViewType(index) == TYPE_ITEM;
    }

    public void setCallback(MusicControlCallback callback) {
        this.callback = callback;
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }
}
