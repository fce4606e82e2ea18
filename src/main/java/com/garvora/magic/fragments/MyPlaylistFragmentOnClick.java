/*
 * Sends every click on a bound view to MyPlaylistFragment.onCreateClick with that view; the
 * private constructor leaves create as the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class MyPlaylistFragmentOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.MyPlaylistFragment fragment;
  
  private MyPlaylistFragmentOnClick(MyPlaylistFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(MyPlaylistFragment fragment) {
    return new MyPlaylistFragmentOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    fragment.onCreateClick(view);
  }
}
