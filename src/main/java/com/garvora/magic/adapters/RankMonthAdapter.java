/*
 * Binds each RankWeekBaseInfo item to a new RankMonthItemView by passing the whole model to
 * setInfo. The view cast in onBindItem holds because createItemView builds every row as
 * RankMonthItemView.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RankWeekBaseInfo;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankMonthItemView;

public class RankMonthAdapter extends ClickableListAdapter<RankWeekBaseInfo, View> {

    @Override
    protected void onBindItem(View view, RankWeekBaseInfo item, int position) {
        bindItemView((RankMonthItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected RankMonthItemView createItemView(ViewGroup container, int viewType) {
        return new RankMonthItemView(container.getContext());
    }

    protected void bindItemView(RankMonthItemView view, RankWeekBaseInfo info, int position) {
        // Position is not used, so the row's content depends only on the model.
        view.setInfo(info);
    }
}
