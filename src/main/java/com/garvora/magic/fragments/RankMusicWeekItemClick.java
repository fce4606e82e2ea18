/*
 * Bridges the adapter's item-click callback to RankMusicFragment.onWeekItemClick, passing the
 * clicked view, the row's item and its index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.RankWeekInfo;

final class RankMusicWeekItemClick implements ClickableListAdapter.ItemClickListener{
  private final RankMusicFragment fragment;

  private RankMusicWeekItemClick(RankMusicFragment fragment){
    this.fragment=fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(RankMusicFragment fragment){
    return new RankMusicWeekItemClick(fragment);
  }

  @Override
  public void onItemClick(View view, Object object, int index) {
    // The item is cast to RankWeekInfo; another type throws ClassCastException.
    fragment.onWeekItemClick(view, (RankWeekInfo) object, index);
  }
}
