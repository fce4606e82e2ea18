/*
 * Success callback that casts each emitted value to a raw List and delivers it to the captured
 * HomeRdFragment's onTopicPlaylistsLoaded.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class HomeTopicAction implements rx.functions.Action1 {
  private final HomeRdFragment fragment;

  private HomeTopicAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeRdFragment fragment) {
    return new HomeTopicAction(fragment);
  }

  @Override
  public void call(Object playlists) {
    fragment.onTopicPlaylistsLoaded((List) playlists);
  }
}
