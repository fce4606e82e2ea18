/*
 * An RxJava Action1 that casts each emitted value to a single Playlist and hands it to
 * RecentMusicFragment.onLoadSuccess.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.Playlist;

import rx.functions.Action1;

final class RecentMusicResultAction implements Action1 {
  private final com.garvora.magic.fragments.RecentMusicFragment fragment;
  
  private RecentMusicResultAction(RecentMusicFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(RecentMusicFragment fragment) {
    return new RecentMusicResultAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    // A non-Playlist value throws ClassCastException, while null is passed on.
    fragment.onLoadSuccess((Playlist) object);
  }
}
