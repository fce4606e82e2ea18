/*
 * List adapter for RankingCount rows. onCreateItemView and onBindItem hand off to overridable
 * create and bind hooks. Each row is bound with its position, with whether the entry matches the
 * stored userId, and with the showRank flag.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RankingCount;
import com.garvora.magic.mvp.ui.adapters.viewholders.RankingItemView;

public class RankingAdapter extends ClickableListAdapter {
    /**
     * Each item is checked against this through mIsMy. Neither setter calls notifyDataSetChanged,
     * so rows already on screen change only when they are next bound.
     */
    private String userId;
    private boolean showRank;

    @Override
    protected void onBindItem(View itemView, Object data, int position) {
        bindRankingItem((RankingItemView) itemView, (RankingCount) data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createRankingItemView(parent, itemType);
    }

    protected RankingItemView createRankingItemView(ViewGroup parent, int itemType) {
        return new RankingItemView(parent.getContext());
    }

    protected void bindRankingItem(RankingItemView itemView, RankingCount item, int position) {
        itemView.bind(item, position, item.mIsMy(userId), showRank);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }
}
