/*
 * An RxJava Action1 that casts its argument to Throwable and passes it to
 * PlaylistTypeFragment.onLoadError; instances come only from create.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class PlaylistTypeErrorAction implements Action1 {
  private final com.garvora.magic.fragments.PlaylistTypeFragment fragment;
  
  private PlaylistTypeErrorAction(PlaylistTypeFragment fragment) {
    this.fragment = fragment;
  }
  
  public static Action1 create(PlaylistTypeFragment fragment) {
    return new PlaylistTypeErrorAction(fragment);
  }
  
  @Override
  public void call(Object object) {
    fragment.onLoadError((Throwable) object);
  }
}
