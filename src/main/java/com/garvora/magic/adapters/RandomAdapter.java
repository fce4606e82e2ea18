/*
 * Shows a playlist's tracks as rows and highlights the one whose id equals
 * PlayerController.getCurrentLyric(). setPlaylist swaps in the playlist's music list as the
 * adapter's items.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.RandomItemView;

public class RandomAdapter extends ClickableListAdapter {

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((RandomItemView) view, (Music) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected RandomItemView createItemView(ViewGroup container, int viewType) {
        return new RandomItemView(container.getContext());
    }

    public void setPlaylist(Playlist playlist) {
        replaceItems(playlist.musics);
    }

    protected void bindItemView(RandomItemView view, Music data, int position) {
        // Null entries are skipped, leaving that view without a new bind.
        if (data != null) {
            // A track with a null id is never highlighted, and the comparison runs at bind time,
            // so the highlight moves only when rows are rebound.
            boolean selected = data.id != null && data.id.equals(PlayerController.getCurrentLyric());
            view.setMusic(data, selected);
        }
    }
}
