package com.garvora.magic.adapters;

import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.RandomItemView;

/**
 * The random songs grid: {@link RandomAdapter} with a loading state. While a new list is loading
 * into the player (set when the list is shown, cleared when a song is tapped), no song is marked
 * as the current one.
 */
public class RandomMusicAdapter extends RandomAdapter {

    private boolean loading;

    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindItemView(RandomItemView view, Music data, int position) {
        if (loading && data != null) {
            view.setMusic(data, false);
        } else {
            super.bindItemView(view, data, position);
        }
    }
}
