/*
 * Success callback that casts each emitted value to a raw List of playlists and passes it to
 * onFeedPlaylistsLoaded on the captured HomeRdFragment.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class HomeFeedAction implements rx.functions.Action1 {
  private final HomeRdFragment fragment;

  private HomeFeedAction(HomeRdFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeRdFragment fragment) {
    return new HomeFeedAction(fragment);
  }

  @Override
  public void call(Object playlists) {
    fragment.onFeedPlaylistsLoaded((List) playlists);
  }
}
