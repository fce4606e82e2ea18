/*
 * Sends every click on a bound view to RecentMusicFragment.showClearDialog with that view; the
 * private constructor leaves create as the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

final class RecentMusicOnClick implements View.OnClickListener {
  private final com.garvora.magic.fragments.RecentMusicFragment fragment;
  
  private RecentMusicOnClick(RecentMusicFragment fragment) {
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(RecentMusicFragment fragment) {
    return new RecentMusicOnClick(fragment);
  }
  
  @Override
  public void onClick(View view) {
    fragment.showClearDialog(view);
  }
}
