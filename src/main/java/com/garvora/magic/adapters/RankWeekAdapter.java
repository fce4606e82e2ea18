/*
 * Binds each RankWeekInfo to a new RankWeekItemView via bind. Items are typed by the base class,
 * and only the view is cast in onBindItem.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RankWeekInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankWeekItemView;

public class RankWeekAdapter extends ClickableListAdapter<RankWeekInfo, View> {

    @Override
    protected void onBindItem(View view, RankWeekInfo item, int position) {
        bindItemView((RankWeekItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected RankWeekItemView createItemView(ViewGroup container, int viewType) {
        // A subclass returning another view type here would break that cast, since onBindItem
        // assumes RankWeekItemView.
        return new RankWeekItemView(container.getContext());
    }

    protected void bindItemView(RankWeekItemView view, RankWeekInfo info, int position) {
        view.bind(info);
    }
}
