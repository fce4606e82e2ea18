/*
 * Binds each Playlist item to a new PlaylistSelectItemView for display. The raw base class
 * delivers items as Object, so onBindItem casts them to Playlist, and a list holding another type
 * would fail with ClassCastException.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistSelectItemView;

public class PlaylistSelectAdapter extends ClickableListAdapter {

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((PlaylistSelectItemView) view, (Playlist) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistSelectItemView createItemView(ViewGroup container, int viewType) {
        return new PlaylistSelectItemView(container.getContext());
    }

    protected void bindItemView(PlaylistSelectItemView view, Playlist data, int position) {
        // The whole playlist object is handed to the view.
        view.bindPlaylist(data);
    }
}
