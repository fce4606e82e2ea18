/*
 * Success callback that hands each emitted value, cast to a raw List, to the captured
 * HomeRdFragment's onRecommendLoaded; HomeListAction targets onRemoteRecommendLoaded instead.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class HomeRecommendAction implements rx.functions.Action1 {
  private final HomeRdFragment fragment;

  private HomeRecommendAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeRdFragment fragment) {
    return new HomeRecommendAction(fragment);
  }

  @Override
  public void call(Object playlists) {
    fragment.onRecommendLoaded((List) playlists);
  }
}
