/*
 * Shows a ranking list of MusicRewardRankResult entries, creating one MusicRewardRankItemView per
 * row from the parent's context and binding each through the view's bindResult; click handling
 * comes from the clickable base adapter.
 */
package com.garvora.magic.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.mvp.ui.adapters.viewholders.MusicRewardRankItemView;
import com.garvora.magic.network.model.MusicRewardRankResult;

public class MusicRewardRankAdapter extends ClickableListAdapter<MusicRewardRankResult, MusicRewardRankItemView> {

    public MusicRewardRankAdapter() {

    }

    @Override
    protected void onBindItem(MusicRewardRankItemView itemView, MusicRewardRankResult item, int position) {
        bindRewardRankItem(itemView, item, position);
    }

    @Override
    protected MusicRewardRankItemView onCreateItemView(ViewGroup parent, int itemViewType) {
        return newItemView(parent, itemViewType);
    }

    protected MusicRewardRankItemView newItemView(ViewGroup parent, int itemViewType) {
        return new MusicRewardRankItemView(parent.getContext());
    }

    protected void bindRewardRankItem(MusicRewardRankItemView itemView, MusicRewardRankResult item, int position) {
        // Unlike the other row adapters here, the row position is passed on to the view along with
        // the result.
        itemView.bindResult(item, position);
    }
}
