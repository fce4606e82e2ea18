/*
 * Casts each emitted value to a raw List and passes it to the captured
 * HomePlaylistRdMoreFragment's onFirstPageLoaded; PlaylistListLoadedAction targets onListLoaded
 * instead.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class PlaylistRefreshAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistRefreshAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistRefreshAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.onFirstPageLoaded((List) someClass);
  }
}
