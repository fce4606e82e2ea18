/*
 * Adapter for SearchHistory entries, with one SearchHistoryItemView per row. onCreateItemView and
 * onBindItem hand off to protected hooks. Binding passes the entry to bindHistory without its
 * position.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.SearchHistory;
import com.garvora.magic.mvp.ui.adapters.viewholders.SearchHistoryItemView;

public class SearchHistoryAdapter extends ClickableListAdapter<SearchHistory, View> {
    @Override
    protected void onBindItem(View itemView, SearchHistory data, int position) {
        bindSearchHistoryItem((SearchHistoryItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSearchHistoryItemView(parent, itemType);
    }

    /**
     * itemType is not consulted, so every row gets the same view class.
     */
    protected SearchHistoryItemView createSearchHistoryItemView(ViewGroup parent, int itemType) {
        return new SearchHistoryItemView(parent.getContext());
    }

    protected void bindSearchHistoryItem(SearchHistoryItemView itemView, SearchHistory item, int position) {
        itemView.bindHistory(item);
    }
}
