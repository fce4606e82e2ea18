/*
 * Lists home playlists with an adapter-wide details flag and, once loaded, a popularity value per
 * playlist id. setPopularityList merges entries into a map and rebinds, binding reads the map, and
 * setShowDetails changes how every row is drawn.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.models.PlaylistPopularity;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeRdItemView;

import java.util.HashMap;
import java.util.List;

/**
 * Items must be HomePlaylist and views HomeRdItemView.
 */
public class HomeRdAdapter extends ClickableListAdapter<HomePlaylist, View> {
    /**
     * Passed to every row; true by default.
     */
    private boolean showDetails = true;

    /**
     * Maps playlist id to popularity text; null until the first non-empty list arrives.
     */
    private HashMap<String, String> popularityMap;

    @Override
    protected void onBindItem(View view, HomePlaylist item, int position) {
        bindHomeRdItem((HomeRdItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected HomeRdItemView createItemView(ViewGroup parent, int type) {
        return new HomeRdItemView((parent.getContext()));
    }

    protected void bindHomeRdItem(HomeRdItemView itemView, HomePlaylist playlist, int position) {
        itemView.bindPlaylist(playlist, showDetails);
        // Rows get setPopularityNum only after data has arrived. A playlist absent from the map
        // gets false and null.
        if (popularityMap != null)
            itemView.setPopularityNum(popularityMap.containsKey(playlist.id), popularityMap.get(playlist.id));
    }

    public void setPopularityList(List<PlaylistPopularity> list) {
        // Null or empty lists are ignored, leaving earlier entries in place.
        if (list == null || list.size() == 0)
            return;
        if (popularityMap == null)
            popularityMap = new HashMap<>();
        // This merges rather than replaces, so a later value for the same id wins.
        for (PlaylistPopularity item : list) {
            popularityMap.put(item.id, item.getPopularityNum());
        }
        // Rebinds all rows so the numbers appear.
        notifyDataSetChanged();
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        // Full refresh so every row uses the new flag.
        notifyDataSetChanged();
    }
}
