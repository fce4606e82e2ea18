/*
 * Action1 holding one HomePlaylistRdMoreFragment; each emitted value is cast to String and passed
 * to setRenewKey, so a non-String emission throws ClassCastException.
 */
package com.garvora.magic.fragments;

/**
 * Delivers the stored renew version name to the fragment.
 */
final class PlaylistSubtitleAction implements rx.functions.Action1 {
  private final HomePlaylistRdMoreFragment fragment;

  private PlaylistSubtitleAction(HomePlaylistRdMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomePlaylistRdMoreFragment fragment) {
    return new PlaylistSubtitleAction(fragment);
  }

  @Override
  public void call(Object someClass) {
    fragment.setRenewKey((String) someClass);
  }
}
