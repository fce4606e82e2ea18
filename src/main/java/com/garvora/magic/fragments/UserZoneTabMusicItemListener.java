/*
 * Routes row clicks in the user zone music tab to the fragment's onPlaylistClick, casting the item
 * to Playlist and passing the view and position as given.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Playlist;

final class UserZoneTabMusicItemListener implements ClickableListAdapter.ItemClickListener {
  private final UserZoneTabMusicFragment fragment;

  private UserZoneTabMusicItemListener(UserZoneTabMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static ClickableListAdapter.ItemClickListener create(UserZoneTabMusicFragment fragment) {
    return new UserZoneTabMusicItemListener(fragment);
  }

  /**
   * Items that are not a Playlist throw ClassCastException before the fragment is called.
   */
  @Override public void onItemClick(View view, Object item, int position) {
    fragment.onPlaylistClick(view, (Playlist) item, position);
  }
}
