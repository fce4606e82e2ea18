/*
 * Adapter for RewardCenterOrder rows. Each view is built by createRewardCenterItemView. Every
 * order is bound with the same sourceTag, which all rows share.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RewardCenterOrder;
import com.garvora.magic.mvp.ui.adapters.viewholders.RewardCenterItemView;

public class RewardCenterAdapter extends ClickableListAdapter<RewardCenterOrder, View> {
    /**
     * Read on every bind. setSourceTag does not refresh the list, so only rows bound after the
     * call see the new value.
     */
    private String sourceTag;

    @Override
    protected void onBindItem(View itemView, RewardCenterOrder data, int position) {
        bindRewardCenterItem((RewardCenterItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createRewardCenterItemView(parent, itemType);
    }

    protected RewardCenterItemView createRewardCenterItemView(ViewGroup parent, int itemType) {
        return new RewardCenterItemView(parent.getContext());
    }

    protected void bindRewardCenterItem(RewardCenterItemView itemView, RewardCenterOrder item, int position) {
        itemView.bindOrder(item, sourceTag);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
