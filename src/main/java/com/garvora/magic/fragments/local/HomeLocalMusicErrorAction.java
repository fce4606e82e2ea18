/*
 * RxJava error callback bound to one HomeLocalMusicFragment that casts each error to Throwable and
 * hands it to the fragment's onLoadError.
 */
package com.garvora.magic.fragments.local;

import rx.functions.Action1;

final class HomeLocalMusicErrorAction implements Action1 {
  private final HomeLocalMusicFragment fragment;

  private HomeLocalMusicErrorAction(HomeLocalMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(HomeLocalMusicFragment fragment) {
    return new HomeLocalMusicErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onLoadError((Throwable) error);
  }
}
