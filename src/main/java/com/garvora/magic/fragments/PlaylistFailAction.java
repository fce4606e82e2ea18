/*
 * Error callback bound to one HomePlaylistRdMoreFragment; each error is cast to Throwable and
 * passed to its onFirstPageError, so a non-Throwable argument throws ClassCastException.
 */
package com.garvora.magic.fragments;

final class PlaylistFailAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistFailAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistFailAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.onFirstPageError((Throwable) someClass);
  }
}
