/*
 * Relays each scroll change reported by ConflictsScrollView to SongDetailNewFragment.updateScroll,
 * passing the x and y values in the same order without adjusting them.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.views.rebuild.ConflictsScrollView;

final class SongDetailNewScrollListener implements ConflictsScrollView.OnScrollChangedListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewScrollListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static ConflictsScrollView.OnScrollChangedListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewScrollListener(fragment);
  }

  @Override public void onScrolled(int x, int y) {
    fragment.updateScroll(x, y);
  }
}
