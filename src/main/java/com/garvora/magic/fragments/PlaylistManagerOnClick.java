/*
 * Sends every click on a bound view to PlaylistManagerFragment.showDeleteConfirm with that view;
 * the private constructor leaves create as the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class PlaylistManagerOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.PlaylistManagerFragment fragment;

  private PlaylistManagerOnClick(PlaylistManagerFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PlaylistManagerFragment fragment) {
    return new PlaylistManagerOnClick(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.showDeleteConfirm(view);
  }
}
