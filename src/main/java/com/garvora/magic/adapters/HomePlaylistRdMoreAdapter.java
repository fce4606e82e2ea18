/*
 * Lists playlists and, once popularity data has arrived, shows a popularity value for each
 * playlist looked up by its id. setPopularityList merges entries into a map and rebinds; binding
 * reads that map.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistPopularity;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomePlaylistRdMoreItemView;

import java.util.HashMap;
import java.util.List;

/**
 * Items must be Playlist and views HomePlaylistRdMoreItemView.
 */
public class HomePlaylistRdMoreAdapter extends ClickableListAdapter<Playlist, View> {
    /**
     * Maps playlist id to popularity text; null until the first non-empty list arrives.
     */
    private HashMap<String, String> popularityMap;

    @Override
    protected void onBindItem(View view, Playlist item, int position) {
        bindPlaylistMoreItem((HomePlaylistRdMoreItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected HomePlaylistRdMoreItemView createItemView(ViewGroup parent, int type) {
        return new HomePlaylistRdMoreItemView(parent.getContext());
    }

    protected void bindPlaylistMoreItem(HomePlaylistRdMoreItemView itemView, Playlist playlist, int position) {
        itemView.bindPlaylist(playlist);
        // Before any popularity data exists, setPopularityNum is not called at all. A playlist
        // missing from the map gets false and null, because get returns null for an absent key.
        if (popularityMap != null)
            itemView.setPopularityNum(popularityMap.containsKey(playlist.id), popularityMap.get(playlist.id));
    }

    public void setPopularityList(List<PlaylistPopularity> list) {
        // Null or empty input changes nothing and keeps earlier entries.
        if (list == null || list.size() == 0)
            return;
        if (popularityMap == null)
            popularityMap = new HashMap<>();
        // Entries build up across calls, and a repeated id takes the latest value: id "a" sent
        // with "10" and then with "12" ends at "12".
        for (PlaylistPopularity item : list) {
            popularityMap.put(item.id, item.getPopularityNum());
        }
        // Rebinds so the rows pick up the new numbers.
        notifyDataSetChanged();
    }
}
