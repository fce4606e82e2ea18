/*
 * Bridges the adapter's item-click callback to PlaylistTypeDetailFragment.openPlaylist, forwarding
 * the clicked view, the row's item and its index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistType;

final class PlaylistTypeDetailItemClick implements ClickableListAdapter.ItemClickListener {
  private final com.garvora.magic.fragments.PlaylistTypeDetailFragment fragment;
  
  private PlaylistTypeDetailItemClick(PlaylistTypeDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  public static ClickableListAdapter.ItemClickListener create(PlaylistTypeDetailFragment fragment) {
    return new PlaylistTypeDetailItemClick(fragment);
  }
  
  @Override
  public void onItemClick(View view, Object object, int index) {
    // The item is cast to PlaylistType, so an item of any other type throws ClassCastException
    // before openPlaylist runs.
    fragment.openPlaylist(view, (PlaylistType) object, index);
  }
}
