/*
 * Changes only how CollectPlaylistAdapter2 binds a row: each playlist is shown with highlighting
 * against the cached identity read from AppPrefs.
 */
package com.garvora.magic.adapters;

import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.CollectPlaylistItemView;
import com.garvora.magic.utils.AppPrefs;

public class CollectPlaylistAdapter extends CollectPlaylistAdapter2 {
    @Override
    protected void bindPlaylistItem(CollectPlaylistItemView itemView, Playlist item, int position) {
        itemView.bindPlaylistHighlight(item, AppPrefs.getCachedIdentity());
    }
}
