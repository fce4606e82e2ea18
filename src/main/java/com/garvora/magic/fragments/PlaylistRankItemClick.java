/*
 * Bridges the adapter's item-click callback to PlaylistRankFragment.openPlaylist, forwarding the
 * clicked view, the row's item and its index.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.Playlist;

final class PlaylistRankItemClick implements ItemClickListener {
  private final PlaylistRankFragment fragment;

  private PlaylistRankItemClick(PlaylistRankFragment fragment) {
    this.fragment = fragment;
  }

  public static ItemClickListener create(PlaylistRankFragment fragment) {
    return new PlaylistRankItemClick(fragment);
  }

  @Override
  public void onItemClick(View view, Object object, int index) {
    // The row item must be a Playlist or null; other types throw ClassCastException.
    fragment.openPlaylist(view, (Playlist) object, index);
  }
}
