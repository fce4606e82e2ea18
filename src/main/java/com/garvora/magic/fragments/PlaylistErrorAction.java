/*
 * Error callback for HomePlaylistRdMoreFragment that casts its argument to Throwable and calls
 * onLoadMoreError on the fragment captured by create.
 */
package com.garvora.magic.fragments;

final class PlaylistErrorAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistErrorAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistErrorAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.onLoadMoreError((Throwable) someClass);
  }
}
