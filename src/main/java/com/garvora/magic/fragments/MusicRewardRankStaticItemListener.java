/*
 * Stateless item-click handler shared through getInstance. It holds no fragment, so each click
 * goes to the static openProfile with the view, the item cast to MusicRewardRankResult, and the
 * position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.network.model.MusicRewardRankResult;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

final class MusicRewardRankStaticItemListener implements ItemClickListener {
    private static final MusicRewardRankStaticItemListener INSTANCE = new MusicRewardRankStaticItemListener();

    private MusicRewardRankStaticItemListener() {
    }

    public static ItemClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A row item of another type throws ClassCastException here.
        MusicRewardRankFragment.openProfile(view, (MusicRewardRankResult) item, position);
    }
}
