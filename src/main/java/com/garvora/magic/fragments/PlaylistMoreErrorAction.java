/*
 * Error callback that casts its argument to Throwable and calls onRequestError on the
 * HomePlaylistRdMoreFragment it was created with.
 */
package com.garvora.magic.fragments;

final class PlaylistMoreErrorAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistMoreErrorAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistMoreErrorAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.onRequestError((Throwable) someClass);
  }
}
