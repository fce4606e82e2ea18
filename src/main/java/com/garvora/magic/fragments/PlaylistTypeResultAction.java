/*
 * An RxJava Action1 that casts each emitted value to a raw List and passes it to
 * PlaylistTypeFragment.onPlaylistTypesLoaded.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

final class PlaylistTypeResultAction implements Action1 {
  private final com.garvora.magic.fragments.PlaylistTypeFragment fragment;
  
  private PlaylistTypeResultAction(PlaylistTypeFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PlaylistTypeFragment fragment) {
    return new PlaylistTypeResultAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    // Only the List type is checked here; element types are not checked.
    fragment.onPlaylistTypesLoaded((List) object);
  }
}
