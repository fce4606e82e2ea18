/*
 * MusicListener adapter that relays each onMusic callback straight to
 * SongDetailNewFragment.onMusicChanged with no filtering, so a null Music reaches the fragment as
 * it is.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.listener.MusicListener;
import com.garvora.magic.models.Music;

final class SongDetailNewMusicListener implements MusicListener {
  private final SongDetailNewFragment fragment;

  private SongDetailNewMusicListener(SongDetailNewFragment fragment) {
    this.fragment = fragment;
  }

  public static MusicListener create(SongDetailNewFragment fragment) {
    return new SongDetailNewMusicListener(fragment);
  }

  @Override public void onMusic(Music music) {
    fragment.onMusicChanged(music);
  }
}
