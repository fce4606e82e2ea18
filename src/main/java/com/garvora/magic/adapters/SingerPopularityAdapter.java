/*
 * Shows Singer items in SingerPopularityItemView rows. onCreateItemView and onBindItem pass
 * straight to protected hooks. Binding gives the view only the singer, not its position.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.ui.adapters.viewholders.SingerPopularityItemView;

public class SingerPopularityAdapter extends ClickableListAdapter<Singer, View> {
    @Override
    protected void onBindItem(View itemView, Singer data, int position) {
        bindSingerPopularityItem((SingerPopularityItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSingerPopularityItemView(parent, itemType);
    }

    /**
     * Every row gets the same view class, because itemType is not consulted.
     */
    protected SingerPopularityItemView createSingerPopularityItemView(ViewGroup parent, int itemType) {
        return new SingerPopularityItemView(parent.getContext());
    }

    protected void bindSingerPopularityItem(SingerPopularityItemView itemView, Singer item, int position) {
        itemView.bind(item);
    }
}
