/*
 * Success callback that casts each emitted value to a raw List and hands it to onListLoaded on the
 * HomePlaylistRdMoreFragment captured at creation.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class PlaylistListLoadedAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistListLoadedAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistListLoadedAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.onListLoaded((List) someClass);
  }
}
