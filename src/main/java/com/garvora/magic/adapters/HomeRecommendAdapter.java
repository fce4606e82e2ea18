/*
 * Lists recommended playlists. Each row gets a play-button state and, once loaded, a popularity
 * value by playlist id. The base adapter is raw, so items are cast to Playlist on bind.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistPopularity;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeRecommendItemView;

import java.util.HashMap;
import java.util.List;

/**
 * Description:推荐列表
 */
public class HomeRecommendAdapter extends ClickableListAdapter {

    /**
     * Maps playlist id to popularity text; null until the first non-empty setPopularityList.
     */
    private HashMap<String, String> popularityMap;


    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindRecommendItem((HomeRecommendItemView) view, (Playlist) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected HomeRecommendItemView createItemView(ViewGroup parent, int type) {
        return new HomeRecommendItemView(parent.getContext());
    }

    protected void bindRecommendItem(HomeRecommendItemView itemView, Playlist playlist, int position) {
        itemView.bindPlaylist(playlist);
        // Play state is on only when the playlist id is non-null and equals
        // PlayerController.getCurrentPath(). It is read on each bind, so a change shows after a
        // rebind.
        itemView.setBtnPlayState(playlist.id != null && playlist.id.equals(PlayerController.getCurrentPath()));
        // Without popularity data this call is skipped. A playlist absent from the map gets false
        // and null.
        if (popularityMap != null)
            itemView.setPopularityNum(popularityMap.containsKey(playlist.id), popularityMap.get(playlist.id));
    }

    public void setPopularityList(List<PlaylistPopularity> list) {
        // Ignored input leaves the map as it is.
        if (list == null || list.size() == 0)
            return;
        if (popularityMap == null)
            popularityMap = new HashMap<>();
        // Merge example: ids "a","b" and then "b","c" leave three entries, with "b" holding the
        // value from the second list.
        for (PlaylistPopularity item : list) {
            popularityMap.put(item.id, item.getPopularityNum());
        }
        // Rebinds so the rows show the merged values.
        notifyDataSetChanged();
    }

}
