/*
 * Casts each emitted value to String and passes it to setTrendingKey on the
 * HomePlaylistRdMoreFragment given to create; a null emission passes through the cast unchanged.
 */
package com.garvora.magic.fragments;

/**
 * Delivers the stored trending key to the fragment.
 */
final class PlaylistTitleAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistTitleAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistTitleAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.setTrendingKey((String) someClass);
  }
}
