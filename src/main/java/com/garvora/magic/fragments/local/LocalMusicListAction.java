/*
 * Item callback bound to one LocalMusicFragment that casts each emitted value to a raw List and
 * passes it to onMusicLoaded.
 */
package com.garvora.magic.fragments.local;

import java.util.List;

import rx.functions.Action1;

final class LocalMusicListAction implements Action1 {
  private final LocalMusicFragment fragment;

  private LocalMusicListAction(LocalMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(LocalMusicFragment fragment) {
    return new LocalMusicListAction(fragment);
  }

  @Override
  public void call(Object musics) {
    fragment.onMusicLoaded((List) musics);
  }
}
