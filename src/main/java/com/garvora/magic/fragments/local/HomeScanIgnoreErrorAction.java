/*
 * Stateless RxJava error callback shared through one static instance; it casts each error to
 * Throwable and passes it to HomeLocalMusicScanFragment's static onScanError.
 */
package com.garvora.magic.fragments.local;

import rx.functions.Action1;

final class HomeScanIgnoreErrorAction implements Action1 {
  private static final HomeScanIgnoreErrorAction INSTANCE = new HomeScanIgnoreErrorAction();

  private HomeScanIgnoreErrorAction() {
  }

    public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    HomeLocalMusicScanFragment.onScanError((Throwable) error);
  }
}
