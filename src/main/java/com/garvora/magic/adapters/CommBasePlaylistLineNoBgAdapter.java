/*
 * Lists playlists in single-line rows and passes each row two adapter-wide flags: whether to show
 * a cover, and the dirty flag. Both flags apply to every row alike.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.CommBasePlaylistLineNoBgItemView;

/**
 * Items must be Playlist and views CommBasePlaylistLineNoBgItemView.
 */
public class CommBasePlaylistLineNoBgAdapter extends ClickableListAdapter<Playlist, View> {
    /**
     * Starts false; once markDirty sets it, nothing in this class clears it.
     */
    private boolean dirty;
    /**
     * Covers show unless setShowCover(false) is called.
     */
    private boolean showCover = true;


    @Override
    protected void onBindItem(View view, Playlist item, int position) {
        bindPlaylistLine((CommBasePlaylistLineNoBgItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected CommBasePlaylistLineNoBgItemView createItemView(ViewGroup parent, int type) {
        return new CommBasePlaylistLineNoBgItemView(parent.getContext());
    }

    protected void bindPlaylistLine(CommBasePlaylistLineNoBgItemView itemView, Playlist playlist, int position) {
        itemView.bind(playlist, showCover,dirty);
    }

    public void markDirty() {
        // No refresh is triggered here; rows see the flag only when they next bind.
        dirty = true;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
        // Rebinds every row so the cover setting applies to all of them.
        notifyDataSetChanged();
    }
}
