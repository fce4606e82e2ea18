/*
 * Delivers each emitted list to the captured HomeRdFragment's onRemoteRecommendLoaded, casting it
 * to a raw List first; a non-List value throws ClassCastException.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class HomeListAction implements rx.functions.Action1 {
  private final HomeRdFragment fragment;

  private HomeListAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeRdFragment fragment) {
    return new HomeListAction(fragment);
  }

  @Override
  public void call(Object playlists) {
    fragment.onRemoteRecommendLoaded((List) playlists);
  }
}
