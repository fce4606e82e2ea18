/*
 * Lists plain String search suggestions, with one SearchTipsItemView per row; each string goes to
 * showTitle. Creation and binding both go through protected hooks, so a subclass can replace
 * either one.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.mvp.ui.adapters.viewholders.SearchTipsItemView;

public class SearchTipsAdapter extends ClickableListAdapter<String, View> {
    @Override
    protected void onBindItem(View itemView, String data, int position) {
        bindSearchTipsItem((SearchTipsItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSearchTipsItemView(parent, itemType);
    }

    /**
     * itemType is not consulted. Every row uses the same view class, built with the parent's
     * context.
     */
    protected SearchTipsItemView createSearchTipsItemView(ViewGroup parent, int itemType) {
        return new SearchTipsItemView(parent.getContext());
    }

    protected void bindSearchTipsItem(SearchTipsItemView itemView, String item, int position) {
        itemView.showTitle(item);
    }
}
