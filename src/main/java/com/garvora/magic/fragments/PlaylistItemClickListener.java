/*
 * Turns item clicks from a ClickableListAdapter into HomePlaylistRdMoreFragment.openPlaylist
 * calls, casting the clicked item to Playlist and passing the view and position through.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class PlaylistItemClickListener implements ClickableListAdapter.ItemClickListener {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistItemClickListener(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    // An item that is not a Playlist makes this cast throw ClassCastException.
    fragment.openPlaylist(view, (Playlist) item, position);
  }
}
