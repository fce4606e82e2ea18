/*
 * Adapter for SearchQwMusic results. setResults replaces the items, clears the selection and
 * stores whether rows show their platform. Binding marks the row whose position equals
 * selectedPosition.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.SearchQwMusic;
import com.garvora.magic.mvp.ui.adapters.viewholders.SearchOtherPlatMusicItemView;

import java.util.ArrayList;

public class SearchOtherPlatMusicAdapter extends ClickableListAdapter<SearchQwMusic, View> {
    /**
     * -1 matches no position, so no row is bound as selected.
     */
    private int selectedPosition = -1;
    private boolean showPlatform;

    @Override
    protected void onBindItem(View itemView, SearchQwMusic data, int position) {
        bindSearchOtherPlatMusicItem((SearchOtherPlatMusicItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSearchOtherPlatMusicItemView(parent, itemType);
    }

    protected SearchOtherPlatMusicItemView createSearchOtherPlatMusicItemView(ViewGroup parent, int itemType) {
        return new SearchOtherPlatMusicItemView(parent.getContext());
    }

    /**
     * The selection is cleared first, so an index chosen in the old results cannot mark a row in
     * the new ones.
     */
    public void setResults(ArrayList<SearchQwMusic> results, boolean show) {
        selectedPosition = -1;
        this.showPlatform = show;
        replaceItems(results);
    }

    protected void bindSearchOtherPlatMusicItem(SearchOtherPlatMusicItemView itemView, SearchQwMusic item, int position) {
        itemView.bindMusic(item, position == selectedPosition, showPlatform);
    }
}
