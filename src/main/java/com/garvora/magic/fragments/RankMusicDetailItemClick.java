/*
 * Bridges the adapter's item-click callback to RankMusicDetailFragment.playMusicAt, passing the
 * clicked view, the row's item and its index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class RankMusicDetailItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.RankMusicDetailFragment fragment;
  
  private RankMusicDetailItemClick(RankMusicDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(RankMusicDetailFragment fragment) {
    return new RankMusicDetailItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // The row item must be a Music or null, or the cast throws ClassCastException.
    fragment.playMusicAt(view, (Music) object, index);
  }
}
