/*
 * Bridges ConflictsScrollView scroll notifications to HomeRdFragment, passing x and y unchanged to
 * onSlideScrolled on the fragment given to create.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.views.rebuild.ConflictsScrollView;

final class HomeScrollChangeListener implements ConflictsScrollView.OnScrollChangedListener {
  private final HomeRdFragment fragment;

  private HomeScrollChangeListener(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static ConflictsScrollView.OnScrollChangedListener create(HomeRdFragment fragment) {
    return new HomeScrollChangeListener(fragment);
  }

  @Override
  public void onScrolled(int x, int y) {
    // No conversion is done here; x and y arrive exactly as the scroll view reports them.
    fragment.onSlideScrolled(x, y);
  }
}
