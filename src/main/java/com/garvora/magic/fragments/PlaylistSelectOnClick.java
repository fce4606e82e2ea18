/*
 * Sends each click on a bound view to PlaylistSelectFragment.openCreatePlaylist with that view;
 * instances come only from create.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class PlaylistSelectOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.PlaylistSelectFragment fragment;
  
  private PlaylistSelectOnClick(PlaylistSelectFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(PlaylistSelectFragment fragment) {
    return new PlaylistSelectOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    fragment.openCreatePlaylist(view);
  }
}
