/*
 * RxJava item callback bound to one HomeLocalMusicFragment that casts each emitted value to a raw
 * List and passes it to onMusicLoaded.
 */
package com.garvora.magic.fragments.local;

import java.util.List;

import rx.functions.Action1;

final class HomeLocalMusicListAction implements Action1 {
  private final HomeLocalMusicFragment fragment;

  private HomeLocalMusicListAction(HomeLocalMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(HomeLocalMusicFragment fragment) {
    return new HomeLocalMusicListAction(fragment);
  }

  @Override
  public void call(Object musics) {
    fragment.onMusicLoaded((List) musics);
  }
}
