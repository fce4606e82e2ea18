/*
 * Routes row clicks in the new song-detail playlist list to onPlaylistClick on the fragment,
 * casting the item to Playlist and forwarding the view and position.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class SongDetailNewPlaylistItemListener implements ClickableListAdapter.ItemClickListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewPlaylistItemListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewPlaylistItemListener(fragment);
  }

  /**
   * Items that are not a Playlist throw ClassCastException here.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onPlaylistClick(view, (Playlist) item, position);
  }
}
