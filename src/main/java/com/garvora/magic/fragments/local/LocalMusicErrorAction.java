/*
 * Error callback bound to one LocalMusicFragment; each error is cast to Throwable and sent to the
 * fragment's onLoadError, and create is the only public way to build one.
 */
package com.garvora.magic.fragments.local;

import rx.functions.Action1;

final class LocalMusicErrorAction implements Action1 {
  private final LocalMusicFragment fragment;

  private LocalMusicErrorAction(LocalMusicFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(LocalMusicFragment fragment) {
    return new LocalMusicErrorAction(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onLoadError((Throwable) error);
  }
}
