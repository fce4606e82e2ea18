/*
 * Delivers each emitted value, cast to a raw List, to onAppendLoaded on the
 * HomePlaylistRdMoreFragment passed to create.
 */
package com.garvora.magic.fragments;

import java.util.List;

final class PlaylistMoreAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistMoreAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistMoreAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.onAppendLoaded((List) someClass);
  }
}
