/*
 * An RxJava Action1 that casts each emitted value to a raw List and hands it to
 * PlaylistSelectFragment.onPlaylistsReady.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class PlaylistSelectResultAction implements Action1 {
  private final com.garvora.magic.fragments.PlaylistSelectFragment fragment;
  
  private PlaylistSelectResultAction(PlaylistSelectFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PlaylistSelectFragment fragment) {
    return new PlaylistSelectResultAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    // The raw-List cast checks only that the value is a List, not the type of its elements.
    fragment.onPlaylistsReady((List) object);
  }
}
