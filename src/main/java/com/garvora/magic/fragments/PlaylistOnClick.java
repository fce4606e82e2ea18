package com.garvora.magic.fragments;

import android.view.View;

final class PlaylistOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.PlaylistFragment fragment;
  
  private PlaylistOnClick(PlaylistFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(PlaylistFragment fragment) {
    return new PlaylistOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    // Every click on the bound view is forwarded to onDescClick with that view.
    fragment.onDescClick(view);
  }
}
