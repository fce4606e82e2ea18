/*
 * Shows recommended apps, one AppRecommendItemView per row, each bound to its AppRecommendInfo
 * item.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.AppRecommendInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.AppRecommendItemView;

/**
 * Items must be AppRecommendInfo and views AppRecommendItemView, or the casts in
 * onBindItem throw.
 */
public class AppRecommendAdapter extends ClickableListAdapter<AppRecommendInfo, View> {
    @Override
    protected void onBindItem(View view, AppRecommendInfo item, int position) {
        bindInfoItem((AppRecommendItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    /**
     * The view is constructed directly from the parent's context with no layout inflation, so its
     * look comes from the item view class.
     */
    protected AppRecommendItemView createItemView(ViewGroup parent, int type) {
        return new AppRecommendItemView((parent.getContext()));
    }

    protected void bindInfoItem(AppRecommendItemView itemView, AppRecommendInfo advInfo, int position) {
       // The whole info object is handed to the view; the position is ignored.
       itemView.bindInfo(advInfo);
    }
}
