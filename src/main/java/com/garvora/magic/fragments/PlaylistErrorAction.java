package com.garvora.magic.fragments;

/**
 * Routes an initial-load failure to the fragment.
 */
final class PlaylistErrorAction implements rx.b.c {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistErrorAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.c create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistErrorAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    // The value must be a Throwable.
    fragment.onListError((Throwable) someClass);
  }
}
