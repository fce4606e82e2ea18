/*
 * Bridges the adapter's item-click callback to RankMusicFragment.onMonthItemClick, forwarding the
 * clicked view, the row's item and its index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RankWeekBaseInfo;

final class RankMusicWeekBaseItemClick implements ClickableListAdapter.ItemClickListener{
  private final RankMusicFragment fragment;

  private RankMusicWeekBaseItemClick(RankMusicFragment fragment){
    this.fragment=fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(RankMusicFragment fragment){
    return new RankMusicWeekBaseItemClick(fragment);
  }

  @Override
  public void onItemClick(View view, Object object, int index) {
    // The row item must be a RankWeekBaseInfo or null; other types make the cast throw.
    fragment.onMonthItemClick(view, (RankWeekBaseInfo) object, index);
  }
}
