/*
 * Bridges the adapter's item-click callback to PlaylistFragment.playMusic, passing on the clicked
 * view, the row's item and its index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;

final class PlaylistItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.PlaylistFragment fragment;
  
  private PlaylistItemClick(PlaylistFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(PlaylistFragment fragment) {
    return new PlaylistItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // The row item is cast to Music; another type throws ClassCastException, and null goes
    // through.
    fragment.playMusic(view, (Music) object, index);
  }
}
