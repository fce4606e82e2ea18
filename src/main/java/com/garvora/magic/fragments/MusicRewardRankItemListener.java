/*
 * Child-click handler for MusicRewardRankResult rows. create binds one MusicRewardRankFragment,
 * and each child click passes the clicked view, the row item cast to MusicRewardRankResult, and
 * the row position to that fragment's onRewardClick.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.network.model.MusicRewardRankResult;
import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;

final class MusicRewardRankItemListener implements ChildClickListener {
    private final MusicRewardRankFragment fragment;

    private MusicRewardRankItemListener(MusicRewardRankFragment musicRewardRankFragment) {
        this.fragment = musicRewardRankFragment;
    }

    public static ChildClickListener create(MusicRewardRankFragment musicRewardRankFragment) {
        return new MusicRewardRankItemListener(musicRewardRankFragment);
    }

    private static ChildClickListener newInstance(MusicRewardRankFragment musicRewardRankFragment) {
        return new MusicRewardRankItemListener(musicRewardRankFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A non-MusicRewardRankResult item throws ClassCastException; null and the position pass
        // through unchanged.
        this.fragment.onRewardClick(view, (MusicRewardRankResult) item, position);
    }
}
